/*
 * Suspending wrapper that delegates to cybersportTop on the shared NetworkProvider API.
 */
package app.api

suspend fun cybersportTop() = NetworkProvider.api.cybersportTop()
