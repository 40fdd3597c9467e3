/*
 * Gson-mapped response holding click and earnings totals, a completed-offer count and the list of
 * Transaction entries, each bound to its annotated JSON key.
 */
package model

import com.google.gson.annotations.SerializedName

data class TransactionResponse(@SerializedName(value = "ptcClicks")
                val ptcClicks: Int,
                @SerializedName(value = "ptcEarnings")
                val ptcEarnings: Double,
                @SerializedName(value = "completedOffers")
                val completedOffers: Int,
                @SerializedName(value = "transactions")
                val transactions: ArrayList<Transaction>)
