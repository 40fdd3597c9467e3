package app.api

/**
 * Suspends until the cashback start call returns; takes no arguments.
 */
suspend fun cashbackStart() =
    networkProvider
        .networkApi()
        .cashbackStart()
