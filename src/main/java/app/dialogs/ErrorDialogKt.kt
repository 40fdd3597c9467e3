/*
 * Builds and shows the app's error, ban and no-internet alert dialogs, either from API responses
 * or from plain text. The Activity and Fragment extensions pass their context on to the
 * Context-level builders createErrorDialog and createNoInternetDialog. For responses,
 * showResultErrors and showResponseErrors first return silently on an unsupported-client-version
 * exception. They then show either a blocking warning that finishes the activity's affinity or an
 * ordinary error dialog. The text comes from responseMessage, which falls back to the no-internet
 * string when neither body reports an exception. Help buttons open the store only when
 * AppUtils.isGameConfigured() is true and otherwise show a toast.
 */
package app.dialogs

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import app.api.ApiResponse
import app.localization.LocalizedStrings
import app.localization2.AppUtils
import app.model.ErrorBody
import app.localization2.AppUtils.parseBaseResponse
import app.store.AppStoreOpener
import text.TextFormatter
import app.ui.dialog
import app.ui.makeToast
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.base.IxriTecException
import com.imaylike.mncoins.R
import utils.getString
import utils.isNetworkConnected

fun Activity.createErrorDialog(text: String, includeHelp: Boolean = false) = createErrorDialog(this, text, includeHelp)

fun Activity.showResultErrors(result: ApiResponse<out BaseResponse>?) {
    // The raw error body is parsed into a BaseResponse so both sources can be checked the same
    // way.
    val errorBody = result?.errorBody?.body?.let(::parseBaseResponse)
    val response = result?.response
    // No dialog is shown for an unsupported client version.
    if (response?.exception?.isUnsupportedClientVersion == true ||
            errorBody?.exception?.isUnsupportedClientVersion == true) {
        return
    }
    // The parsed response needs hasException and isBlocked, while the parsed error body needs only
    // isBlocked.
    val banned = (response?.hasException == true && response.exception?.isBlocked == true) ||
            errorBody?.exception?.isBlocked == true
    if (banned) {
        dialog {
            setTitleRes(R.string.main_base_warning_label)
            setMessage(resultMessage(result))
            // The exit button and any other dismissal both finish the affinity, so there is no way
            // to close the warning and stay in the app.
            setPositiveButtonRes(R.string.main_base_exit) { ActivityCompat.finishAffinity(this@showResultErrors) }
            setOnDismissListener { ActivityCompat.finishAffinity(this@showResultErrors) }
            setNeutralButton(R.string.main_menu_help_title.getString()) {
                if (AppUtils.isGameConfigured()) {
                    AppStoreOpener.open(this@showResultErrors, true)
                } else {
                    makeToast(R.string.main_base_no_internet_message)
                }
            }
        }.show()
    } else {
        createErrorDialog(this, resultMessage(result))
    }
}

fun Activity.showResponseErrors(errorBody: BaseResponse?, response: BaseResponse?) {
    if (errorBody?.exception?.isUnsupportedClientVersion == true ||
            response?.exception?.isUnsupportedClientVersion == true) {
        return
    }
    // This mirrors showResultErrors with the roles swapped: here the errorBody argument needs
    // hasException, and response only needs isBlocked.
    val banned = (errorBody?.hasException == true && errorBody.exception?.isBlocked == true) ||
            response?.exception?.isBlocked == true
    if (banned) {
        dialog {
            setTitleRes(R.string.main_base_warning_label)
            setMessage(responseMessage(errorBody, response))
            setPositiveButtonRes(R.string.main_base_exit) { ActivityCompat.finishAffinity(this@showResponseErrors) }
            setOnDismissListener { ActivityCompat.finishAffinity(this@showResponseErrors) }
            setNeutralButton(R.string.main_menu_help_title.getString()) {
                if (AppUtils.isGameConfigured()) {
                    AppStoreOpener.open(this@showResponseErrors, true)
                } else {
                    makeToast(R.string.main_base_no_internet_message)
                }
            }
        }.show()
    } else {
        createErrorDialog(this, responseMessage(errorBody, response))
    }
}

fun Context.showNoInternetDialogIfOffline(
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)?
): AlertDialog? {
    // Returns null when connected, so callers can tell that no dialog was shown.
    return if (!isNetworkConnected()) {
        createNoInternetDialog(this, tryAgain, onCancel)
    } else {
        null
    }
}

fun Fragment.createErrorDialog(text: String, includeHelp: Boolean = false): AlertDialog {
    return createErrorDialog(requireContext(), text, includeHelp)
}

fun Fragment.showResponseErrors(errorBody: BaseResponse?, response: BaseResponse?) {
    requireActivity().showResponseErrors(errorBody, response)
}

fun Fragment.showNoInternetDialogIfOffline(
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)? = null
): AlertDialog? = requireContext().showNoInternetDialogIfOffline(tryAgain, onCancel)

fun Fragment.showNoInternetDialog(
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)? = null
): AlertDialog = createNoInternetDialog(requireContext(), tryAgain, onCancel)

private fun resultMessage(result: ApiResponse<out BaseResponse>?): String {
    // Through errorMessage, result.response fills the errorBody parameter of responseMessage and
    // the parsed error body fills its response parameter, so the parsed error body's exception
    // takes precedence in the message.
    return errorMessage(result?.response, result?.errorBody)
}

private fun errorMessage(response: BaseResponse?, errorBody: ErrorBody?): String {
    return responseMessage(response, errorBody?.body?.let(::parseBaseResponse))
}

private fun responseMessage(errorBody: BaseResponse?, response: BaseResponse?): String {
    // The flags decide whether there is an exception, but the response argument's exception is
    // preferred whichever flag was set. For example, errorBody.hasException true with a non-null
    // response.exception still yields response.exception.
    val exception = if (response?.hasException == true || errorBody?.hasException == true) {
        response?.exception ?: errorBody?.exception
    } else {
        // This is also returned when both arguments are null.
        return R.string.main_base_no_internet_message.getString()
    }
    return exceptionMessage(exception)
}

private fun exceptionMessage(exception: IxriTecException?): String {
    return when {
        // Expects a non-null exception. Checks run in order, so an account ban outranks fraud, and
        // fraud outranks an exceeded limit.
        exception!!.isAccountBanned -> LocalizedStrings.accountBanMessage()
        exception.isFraudOrEmulator -> {
            // With an expireTime the temporary-ban message receives it as a Long; without one, the
            // device-not-supported message is used.
            exception.expireTime?.toLong()?.let {
                LocalizedStrings.accountTemporaryBanMessage(it)
            } ?: LocalizedStrings.deviceNotSupportedMessage()
        }
        exception.isLimitExceeded -> LocalizedStrings.accountsLimitExceededMessage()
        else -> R.string.main_base_no_internet_message.getString()
    }
}

fun createErrorDialog(
    context: Context,
    text: String,
    includeHelp: Boolean = false
): AlertDialog = context.dialog {
    setTitleRes(R.string.main_base_error_label)
    // The text goes through TextFormatter.format before it is shown, and the OK button only closes
    // the dialog.
    setMessage(TextFormatter.format(text))
    setOkButton {}
    if (includeHelp) {
        setNeutralButton(R.string.main_menu_help_title.getString()) {
            if (AppUtils.isGameConfigured()) {
                AppStoreOpener.open(context, true)
            } else {
                makeToast(R.string.main_base_no_internet_message)
            }
        }
    }
}.show()

fun Context.showAuthErrorDialog(onTryAgain: () -> Unit, onCancel: () -> Unit): AlertDialog {
    val isOffline = !isNetworkConnected()
    // The message is chosen from connectivity at creation time, and the help button is added only
    // when online.
    val messageRes = when {
        isOffline -> R.string.main_base_no_internet_message
        else -> R.string.auth_error_google_message
    }
    return dialog {
        setTitle(R.string.auth_error_title.getString())
        setMessage(messageRes.getString())
        setCancelable(true)
        setOnCancel { onCancel() }
        setPositiveButton(R.string.main_base_try_again.getString()) { onTryAgain() }
        if (!isOffline) {
            setNeutralButton(R.string.main_menu_help_title.getString()) {
                if (AppUtils.isGameConfigured()) {
                    AppStoreOpener.open(this@showAuthErrorDialog, true)
                } else {
                    makeToast(R.string.main_base_no_internet_message)
                }
            }
        }
    }.show()
}

fun createNoInternetDialog(
    context: Context,
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)? = null
): AlertDialog = context.dialog {
    // Touching outside does not close the dialog, so only its buttons or back can end it.
    setCanceledOnTouchOutside(false)
    setMessageRes(R.string.main_base_no_internet_message)
    // An empty handler is set here because the real click handler is attached in the show
    // listener. Replacing the button's listener there stops the automatic dismissal, so tryAgain
    // runs before the explicit dismiss.
    setPositiveButtonRes(R.string.main_base_try_again) {}
    setCancelButton(onClicked = {})
    // Any dismissal, including the cancel button or back, reports onCancel unless the retry path
    // has swapped the listener.
    setOnDismissListener { onCancel?.invoke() }
    setOnShowListener { dialog ->
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            tryAgain()
            // Dismissing to retry must not report a cancel, so the listener is swapped out meanwhile
            dialog.setOnDismissListener {}
            dialog.dismiss()
            // The listener is put back so that, if this dialog is shown again, its later
            // dismissals report a cancel.
            dialog.setOnDismissListener { onCancel?.invoke() }
        }
    }
}.show()
