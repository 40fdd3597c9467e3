package model

import com.google.gson.annotations.SerializedName as lmY

/**
 * A single goal of a transaction; payout is kept as a String, not a number.
 */
data class TransactionGoal(@lmY(value = "id")
                           val id: String,
                           @lmY(value = "name")
                           val name: String,
                           @lmY(value = "payout")
                           val payout: String,
                           @lmY(value = "status")
                           val status: String)
