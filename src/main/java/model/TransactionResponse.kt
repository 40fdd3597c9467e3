package model

import com.google.gson.annotations.SerializedName as lmY

/**
 * Top-level response: click and offer totals plus the transaction list.
 */
data class TransactionResponse(@lmY(value = "ptcClicks")
                val ptcClicks: Int,
                @lmY(value = "ptcEarnings")
                val ptcEarnings: Double,
                @lmY(value = "completedOffers")
                val completedOffers: Int,
                @lmY(value = "transactions")
                val transactions: ArrayList<Transaction>)
