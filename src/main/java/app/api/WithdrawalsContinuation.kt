package app.api

// The before cursor is left out, so the newest page comes back.
suspend fun getWithdrawals(limit: Int?, withdrawalsOnly: Boolean) = NetworkProvider.api.getWithdrawals(
    limit = limit,
    withdrawalsOnly = withdrawalsOnly
)
