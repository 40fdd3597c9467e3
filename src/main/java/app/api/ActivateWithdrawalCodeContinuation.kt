/*
 * Suspends while the shared API client activates the given withdrawal's code.
 */
package app.api

suspend fun activateWithdrawalCode(withdrawalId: Long) =
    NetworkProvider
        .api
        .activateWithdrawalCode(withdrawalId)
