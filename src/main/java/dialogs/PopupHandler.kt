package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import app.functions.Function0
import results.Done

/**
 * Offers to open the player popup's link, when an app can open it; closing tells the listener.
 */
class PopupHandler(private val activity: Activity, private val intent: Intent?, private val onDismiss: Function0<Done>?) {
    private var dialog: AlertDialog? = null

    val isShown get() = dialog?.isShowing == true

    fun show() = apply {
        dialog = AlertDialog.Builder(activity)
            .setMessage(intent?.dataString)
            .apply { if (intent != null) setPositiveButton(android.R.string.ok) { _, _ -> activity.startActivity(intent) } }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
