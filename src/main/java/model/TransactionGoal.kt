/*
 * Gson-mapped goal of a transaction, each property tied to the JSON key in its annotation; payout
 * is kept as a string, not a number.
 */
package model

import com.google.gson.annotations.SerializedName

data class TransactionGoal(@SerializedName(value = "id")
                           val id: String,
                           @SerializedName(value = "name")
                           val name: String,
                           @SerializedName(value = "payout")
                           val payout: String,
                           @SerializedName(value = "status")
                           val status: String)
