package utils

import android.os.Bundle
import app.api.ApiResponse
import com.google.firebase.analytics.FirebaseAnalytics
import app.tools.AppContextHolder

/**
 * The app's analytics events, logged to Firebase Analytics once the app has set it.
 */
object Analytics {
lateinit var analytics: FirebaseAnalytics

fun logEvent(event: String) {
    // Events are dropped until the context holder is set, since analytics may not be assigned yet.
    if (AppContextHolder.isInitialized()) {
        val edited = sanitizeEventName(event)
        analytics.logEvent(edited, Bundle())
    }
}

fun logEventWithValue(event: String, value: String) {
    // The event part is sanitized here and again in logEvent, so the value is also lowercased and
    // its spaces and other signs, the colon too, become underscores.
    logEvent(sanitizeEventName(event) + ": $value")
}

/**
 * "Sign In" becomes "sign_in": every sign but letters, digits and underscores becomes an underscore.
 */
private fun sanitizeEventName(event: String): String {
    return event
        .replace("\\W".toRegex(), "_")
        .lowercase()
}

fun logOptionalEvent(event: String, value: ApiResponse<out Any>?) {
    // Null or empty responses are not logged.
    if (value == null || value.isEmpty()) return

    logEvent(sanitizeEventName(event) + ": ${value.getValue()}")
}

fun logErrorEvent(event: String, error: Throwable) {
    if (AppContextHolder.isInitialized()) {
        val edited = sanitizeEventName(event)
        val bundle = Bundle()
        bundle.putString("error", error.message)
        analytics.logEvent(edited, bundle)
    }
}

fun logEvent(event: String, value: String) = logEventWithValue(event, value)
}
