/*
 * Suspending wrapper that forwards straight to the shared API's acceptAgreement call, returning
 * its result unchanged.
 */
package app.api

suspend fun acceptAgreement() = NetworkProvider.api.acceptAgreement()
