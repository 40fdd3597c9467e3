/*
 * Sets an Accept: application/json header on every outgoing request, replacing any Accept value
 * already there, and then passes the request on down the chain.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks every endpoint for JSON.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
