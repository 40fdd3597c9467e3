/*
 * Suspends on the shared API client's top-games call and returns its result.
 */
package app.api

suspend fun gamesTop() =
    NetworkProvider
        .api
        .gamesTop()
