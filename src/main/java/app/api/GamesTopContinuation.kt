package app.api

/**
 * Fetches the games top list; takes no arguments.
 */
suspend fun gamesTop() =
    networkProvider
        .networkApi()
        .gamesTop()
