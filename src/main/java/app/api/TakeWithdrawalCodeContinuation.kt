/*
 * Suspends while the shared API client takes the given withdrawal's code.
 */
package app.api

suspend fun takeWithdrawalCode(withdrawalId: Long) =
    NetworkProvider
        .api
        .takeWithdrawalCode(withdrawalId)
