package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the current session id, read on each request, in the Session-Id header; none before
 * sign-in.
 */
class SessionInterceptor(private val sessionId: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The id is read on each request, so a new session applies without rebuilding the client.
        // An empty id is treated like no id.
        val id = sessionId()
        val request = chain.request()
        return chain.proceed(if (id.isNullOrEmpty()) request else request.newBuilder().header(HEADER, id).build())
    }

    companion object {
        const val HEADER = "Session-Id"
    }
}
