package utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import text.TextFormatter
import app.tools.AppContextHolder

fun getResourceFloat(id: Int): Float {
    val res = AppContextHolder.getAppContext().resources
    return ResourcesCompat.getFloat(res, id)
}

/**
 * The text is inserted raw, so any markup it holds is interpreted as HTML.
 */
fun String.toUnderlinedHtml(): Spanned = TextFormatter.fromHtml("<u>$this</u>")

/**
 * Convert dp to px using current Resources density
 */
fun dpToPx(value: Int): Int {
    // The result is truncated to an integer: dpToPx(10) at density 2.75 gives 27.
    return (value * getDensity()).toInt()
}

/**
 * Convert px to dp using current Resources density
 */
fun pxToDp(value: Int): Int {
    // The result truncates as well: pxToDp(25) at density 2 gives 12.
    return (value / getDensity()).toInt()
}

/**
 * Returns 0 when no drawable has this name; callers use 0 as "missing".
 */
fun String.getDrawableId(context: Context = AppContextHolder.getAppContext()): Int {
    // Lookup by name only works if resource shrinking keeps the resource.
    return context.resources.getIdentifier(this, "drawable", context.packageName)
}

fun loadAnimation(animId: Int): Animation {
    return AnimationUtils.loadAnimation(AppContextHolder.getAppContext(), animId)
}

fun Int.asAnim(duration: Long): Animation = loadAnimation(this, duration)

fun loadAnimation(animId: Int, duration: Long): Animation {
    return loadAnimation(animId).apply { this.duration = duration }
}

fun @receiver:StringRes Int.getFormattedString(vararg formatArgs: Any) : String {
    return AppContextHolder.getAppContext().getString(this, *formatArgs)
}

/**
 * With a root given, inflate attaches the view and returns the root, not the inflated view.
 */
fun @receiver:LayoutRes Int.inflateView(ctx: Context = AppContextHolder.getAppContext(), root: ViewGroup? = null) : View {
    return LayoutInflater.from(ctx)
        .inflate(this, root)
}

/**
 * Uses system resources, not the app's.
 */
private fun getDensity(): Float {
    return Resources.getSystem().displayMetrics.density
}

fun getDrawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(AppContextHolder.getAppContext(), resId)
}

fun Int.formatString(vararg formatArgs: Any): String {
    // Formats with the default locale, unlike getFormattedString, which uses the resource
    // configuration.
    return String.format(AppContextHolder.getAppContext().getString(this), *formatArgs)
}

/**
 * Return string from resources
 * @param context context for getting string
 */
fun Int.getString(context: Context = AppContextHolder.getAppContext()): String {
    return context.resources.getString(this)
}

/**
 * Return string array from resources
 * @param context context for getting string
 */
fun Int.getStringArray(context: Context = AppContextHolder.getAppContext()): Array<String> {
    return context.resources.getStringArray(this)
}

fun getColor(id: Int): Int {
    return ContextCompat.getColor(AppContextHolder.getAppContext(), id)
}

@JvmName("colorOf")
fun Int.getColor(): Int = getColor(this)

@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

@JvmName("pxToDpOf")
fun Int.pxToDp(): Int = pxToDp(this)

@JvmName("formatStringRes")
fun formatString(@StringRes id: Int, vararg formatArgs: Any?): String =
    String.format(AppContextHolder.getAppContext().getString(id), *formatArgs)

@JvmName("getFormattedStringRes")
fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String =
    AppContextHolder.getAppContext().getString(id, *formatArgs)

fun getLocalizedString(@StringRes id: Int, context: Context): String = context.getString(id)

/**
 * An empty text where the resource is missing.
 */
fun Int.getStringWithDefault(): String = try {
    getString()
} catch (e: Resources.NotFoundException) {
    ""
}
