/*
 * Suspending wrapper that returns NetworkProvider.api's getTipsList result unchanged.
 */
package app.api

suspend fun getTipsList() = NetworkProvider.api.getTipsList()
