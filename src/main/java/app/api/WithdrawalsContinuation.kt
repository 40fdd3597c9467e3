package app.api

// The offset is left at the API's default value.
suspend fun getWithdrawals(limit: Int?, withdrawalsOnly: Boolean) = NetworkProvider.api.getWithdrawals(
    limit = limit,
    withdrawalsOnly = withdrawalsOnly
)
