// Stand-in for the ad SDK's helpers that app/tracking calls (the SDK can't be had).
package util

import android.util.Log
import java.net.URLEncoder

object Strings {
    @JvmStatic
    fun isNotEmpty(value: String?) = !value.isNullOrEmpty()
}

object UrlUtils {
    /** An id as a path part: trimmed and URL-encoded. */
    @JvmStatic
    fun normalize(value: String?) = URLEncoder.encode(value.orEmpty().trim(), "UTF-8")
}

object Logger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
