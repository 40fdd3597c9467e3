/*
 * Small Android helpers for orientation checks, keyboard hiding, clipboard copy, real display
 * metrics, bitmap scaling with a crop, a connectivity check, URL opening and building an Intent
 * from an activity class. Most of them read system services through the given Context, while the
 * Intent helper uses the app context and the language helper uses the default Locale.
 */
package utils

import timber.log.Timber
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.tools.AppContextHolder
import tools.Constants
import app.ui.makeToast
import java.util.Locale

/**
 * activity!! throws when the fragment is not attached to an activity, and isPortrait behaves the
 * same way.
 */
val Fragment.isLandscape get() = activity!!.isLandscape

/**
 * A null resources or an undefined orientation makes both isLandscape and isPortrait false.
 */
val Activity.isLandscape get() = resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

val Activity.isPortrait get() = resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

val Fragment.isPortrait get() = activity!!.isPortrait

fun getSystemLanguage(): String = Locale.getDefault().language

fun Fragment.hideKeyboard(): Unit = requireActivity().hideKeyboard()

fun Context.copyToClipboard(text: String, showToast: Boolean = true, @StringRes textToastResId: Int = Constants.DEFAULT_TOAST_MESSAGE) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("", text)
    clipboard.setPrimaryClip(clip)
    makeToast(textToastResId)
}

/**
 * Get device real metrics
 */
fun getDisplayMetrics(windowManager: WindowManager): DisplayMetrics {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    return displayMetrics
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun BitmapDrawable.scaleBitmap(requiredWidth: Int, requiredHeight: Int): Bitmap {
    // Calculates proportional height to avoid distortion of the image.
    val height = (bitmap.height.toDouble() * requiredWidth / bitmap.width).toInt()
    var scaledBitmap = Bitmap.createScaledBitmap(bitmap, requiredWidth, height, true)
    Timber.d(
        "scale bitmap: (%s, %s) -> (%s, %s). Display: (%s, %s)",
        bitmap.width,
        bitmap.height,
        scaledBitmap.width,
        scaledBitmap.height,
        requiredWidth,
        requiredHeight
    )

    // cropping to required width and height
    scaledBitmap = try {
        // The crop starts at the top-left corner. If requiredHeight is larger than the scaled
        // height (300 against 250 in the example), createBitmap throws and the original, unscaled
        // bitmap is returned.
        Bitmap.createBitmap(scaledBitmap, 0, 0, requiredWidth, requiredHeight)
    }
    catch (e: Exception) {
        bitmap
    }

    return scaledBitmap
}

fun Context.isNetworkConnected(): Boolean {
    val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Returns false when the service is missing, when no network is active, or when the active
    // network is not connected.
    return connectivity?.activeNetworkInfo?.isConnected ?: false
}

fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
    }
    catch (e: Exception) {
        // Stop, do nothing.
    }
}

val Class<out Activity>.intent: Intent
    get() = with(AppContextHolder.getAppContext()) {
        // Inside with, this is the app context and this@intent is the activity class, so the
        // Intent targets that activity.
        Intent(this, this@intent)
    }
