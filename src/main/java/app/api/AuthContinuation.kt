/*
 * Passes login and password unchanged to the shared API client's auth call.
 */
package app.api

suspend fun auth(login: String, password: String) =
    NetworkProvider
        .api
        .auth(login, password)
