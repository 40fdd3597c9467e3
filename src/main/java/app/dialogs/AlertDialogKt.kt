/*
 * Builds an alert dialog with the `dialog` builder, shows it at once and returns the shown
 * AlertDialog so the caller can dismiss it later. A null message leaves the message out, and
 * onClose is handed to the OK button's handler.
 */
package app.dialogs

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.Fragment
import app.config.AppConfigStore
import app.store.openStore
import app.ui.dialog
import com.imaylike.mncoins.R

fun Fragment.showAttentionDialog(message: String?, onClose: (() -> Unit)? = null): AlertDialog {
    return showAttentionDialog(requireContext(), message, onClose)
}

fun showAttentionDialog(context: Context, message: String?, onClose: (() -> Unit)? = null): AlertDialog {
    return context.dialog {
        title = R.string.main_event_attention_title
        if (message != null) setMessage(message)
        okButton { onClose?.invoke() }
    }.show()
}

fun showCongratulationsDialog(context: Context, message: String?, onClose: (() -> Unit)? = null): AlertDialog {
    return context.dialog {
        title = R.string.main_event_congratulations_title
        if (message != null) setMessage(message)
        okButton { onClose?.invoke() }
        // The negative button opens the store page at the configured market URL; onClose is not
        // called on this path.
        setNegativeButton(R.string.main_event_rate_app_message) {
            openStore(context, AppConfigStore.appMarketUrl)
        }
    }.show()
}
