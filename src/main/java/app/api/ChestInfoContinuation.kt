/*
 * Suspending call that forwards to getChestInfo on NetworkProvider.api and returns its result as
 * is.
 */
package app.api

suspend fun getChestInfo() = NetworkProvider.api.getChestInfo()
