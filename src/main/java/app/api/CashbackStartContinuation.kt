package app.api

/**
 * Suspends on the shared API client's cashback start call, which takes no arguments.
 */
suspend fun cashbackStart() =
    NetworkProvider
        .api
        .cashbackStart()
