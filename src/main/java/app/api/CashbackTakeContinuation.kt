/*
 * Suspending wrapper that delegates to cashbackTake on NetworkProvider's API and returns its
 * result unchanged.
 */
package app.api

suspend fun cashbackTake() = NetworkProvider.api.cashbackTake()
