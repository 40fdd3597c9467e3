/*
 * Builds a Toast from text or a string resource id and shows it at once, using the context from
 * AppContextHolder so callers need none.
 */
package app.ui

import android.widget.Toast
import app.tools.AppContextHolder.toolsAppContext
import utils.getString

fun makeToast(content: Any, duration: Int = Toast.LENGTH_SHORT): Toast {
    // An Int is resolved through getString(); any other type throws IllegalArgumentException.
    val text = when(content) {
        is String -> content
        is CharSequence -> content
        is Int -> content.getString()
        else -> throw IllegalArgumentException("Content must be a String or a String resource id.")
    }
    return Toast.makeText(toolsAppContext, text, duration).apply { show() }
}

fun String.makeToast(duration: Int = Toast.LENGTH_SHORT): Toast = makeToast(this, duration)

fun Int.makeToast(duration: Int = Toast.LENGTH_SHORT): Toast = makeToast(this as Any, duration)
