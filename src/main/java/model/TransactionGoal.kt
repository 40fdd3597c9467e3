package model

import n8MvW8E.lmY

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
