package app.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.config.AppConfigStore
import app.localization2.AppUtils
import app.settings.UserDataKey
import com.ixritec.common.gui.activities.LaunchActivity
import utils.openUrl

/**
 * Leaves the app for the store, the browser, the mail client or the share sheet, or signs out.
 */
object AppStoreOpener {
    /**
     * Help: the support mail when asked for, otherwise the app's store page.
     */
    fun open(context: Context, support: Boolean) {
        if (support) openSupport(context) else openStore(context, AppConfigStore.appMarketUrl)
    }

    fun openSupport(context: Context) {
        // Without a user id, an empty string is sent.
        AppUtils.sendSupportEmail(context, UserDataKey.userId.string ?: "", null, AppUtils.getSupportMail())
    }

    /**
     * Sends the same support mail; there is no separate chat.
     */
    fun openSupportChat(context: Context) = openSupport(context)

    fun openLink(fragment: Fragment, url: String) = fragment.requireContext().openUrl(url)

    fun openAppStore(fragment: Fragment) = openStore(fragment.requireContext(), AppConfigStore.appMarketUrl)

    fun shareCode(context: Context, code: String) = context.shareText(code)

    /**
     * Closes the screen that a popup left behind.
     */
    fun dismiss(activity: Activity) = activity.finish()

    /**
     * Back to the launcher, which clears the user and signs out.
     */
    fun logout(activity: Activity) {
        // CLEAR_TASK with NEW_TASK drops the whole task, so back cannot return to the signed-in
        // screens.
        activity.startActivity(LaunchActivity.createLogoutIntent(activity, LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}

/**
 * Opens the store page, or the web store when no store app takes the market link.
 */
fun openStore(context: Context, url: String) {
    try {
        // NEW_TASK lets this start from a context that is not an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: android.content.ActivityNotFoundException) {
        context.openUrl(AppConfigStore.appWebStoreUrl)
    }
}

fun Context.shareText(text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // A null title gives the chooser its default one; NEW_TASK is needed for non-activity
    // contexts.
    startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Fragment.shareText(text: String) = requireContext().shareText(text)
