package app.api

/**
 * Sends login and password straight through to the auth endpoint.
 */
suspend fun auth(login: String, password: String) =
    networkProvider
        .networkApi()
        .auth(login, password)
