/*
 * Wraps an AlertDialog.Builder, passing title, message, view, button and listener settings
 * straight to it. Canceled-on-touch-outside and the show listener are kept in fields instead,
 * because they are applied to the built dialog. create() builds the dialog and then applies both.
 * show() calls create(), shows the dialog and records it in the companion's shown. The title,
 * titleRes, messageRes and message properties store the value and forward it to the matching set
 * method, so assigning them in an init block has the same effect as calling those methods.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import text.TextFormatter

class DialogBuilder(val context: Context, @StyleRes private val themeResId: Int?) {
    /**
     * A null themeResId picks the one-argument constructor, so the builder uses the context's
     * default dialog theme.
     */
    private val builder =
        if (themeResId != null) AlertDialog.Builder(context, themeResId) else AlertDialog.Builder(
            context
        )
    /**
     * Defaults to true; create() copies it onto the dialog, since the builder has no setter for
     * it.
     */
    private var canceledOnTouchOutside = true
    /**
     * While this is null, create() installs no show listener.
     */
    private var onShowListener: ((AlertDialog) -> Unit)? = null

    fun setOnDismissListener(handler: (DialogInterface) -> Unit) {
        builder.setOnDismissListener { it ->
            handler(it)
        }
    }

    fun setTitle(value: CharSequence) {
        builder.setTitle(value)
    }

    fun setMessage(value: CharSequence) {
        // The message goes through toString() before TextFormatter.format, so spans on a
        // CharSequence are dropped. setMessageRes skips the formatter entirely.
        builder.setMessage(TextFormatter.format(value.toString()))
    }

    fun setView(value: View) {
        builder.setView(value)
    }

    fun setPositiveButton(@StringRes buttonTextRes: Int, onClicked: (DialogInterface) -> Unit) {
        // The platform listener also passes the clicked button's index; it is discarded, so
        // handlers get only the dialog.
        builder.setPositiveButton(buttonTextRes) { d, _ -> onClicked(d) }
    }

    fun setPositiveButton(buttonText: String, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { d, _ -> onClicked(d) }
    }

    fun setOkButton(onClicked: (DialogInterface) -> Unit) =
        setPositiveButton(android.R.string.ok, onClicked)

    fun okButton(onClicked: (DialogInterface) -> Unit) = setOkButton(onClicked)

    fun setPositiveButtonRes(@StringRes buttonTextRes: Int, onClicked: (DialogInterface) -> Unit) =
        setPositiveButton(buttonTextRes, onClicked)

    fun setNegativeButton(@StringRes buttonTextRes: Int, onClicked: (DialogInterface) -> Unit) =
        setNegativeButtonRes(buttonTextRes, onClicked)

    /**
     * The initial 0 is only stored; the builder is touched only when a value is assigned.
     */
    var title: Int = 0
        set(@StringRes value) {
            field = value
            setTitleRes(value)
        }

    var titleRes: Int = 0
        /**
         * The rename keeps the generated Java setter from having the same JVM signature as the
         * setTitleRes(Int) method below.
         */
        @JvmName("assignTitleRes")
        set(@StringRes value) {
            field = value
            setTitleRes(value)
        }

    var messageRes: Int = 0
        /**
         * Renamed for the same reason, because it would clash with setMessageRes(Int).
         */
        @JvmName("assignMessageRes")
        set(@StringRes value) {
            field = value
            setMessageRes(value)
        }

    var message: CharSequence = ""
        /**
         * Renamed so it does not clash with setMessage(CharSequence). Assigning it still goes
         * through setMessage, so TextFormatter is applied.
         */
        @JvmName("assignMessage")
        set(value) {
            field = value
            setMessage(value)
        }

    fun negativeButton(@StringRes buttonTextRes: Int, onClicked: (DialogInterface) -> Unit) =
        setNegativeButtonRes(buttonTextRes, onClicked)

    // true puts the cancel action on the negative button, false on the neutral one
    fun setCancelButton(cancelable: Boolean = true, onClicked: (DialogInterface) -> Unit) {
        if (cancelable) setNegativeButtonRes(android.R.string.cancel, onClicked)
        else setNeutralButtonRes(android.R.string.cancel, onClicked)
    }

    /**
     * Relies on the default cancelable = true, so this always sets the negative button.
     */
    fun cancelButton(onClicked: (DialogInterface) -> Unit) = setCancelButton(onClicked = onClicked)

    fun setNeutralButton(
        buttonTextResource: String,
        onClicked: (DialogInterface) -> Unit
    ) {
        builder.setNeutralButton(buttonTextResource) { d, _ -> onClicked(d) }
    }

    fun setNeutralButtonRes(@StringRes buttonTextResource: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNeutralButton(buttonTextResource) { d, _ -> onClicked(d) }
    }

    fun setNegativeButtonRes(@StringRes buttonTextResource: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { d, _ -> onClicked(d) }
    }

    fun setTitleRes(@StringRes value: Int) {
        builder.setTitle(value)
    }

    fun setMessageRes(@StringRes value: Int) {
        builder.setMessage(value)
    }

    fun setCancelable(value: Boolean) {
        builder.setCancelable(value)
    }

    fun setCanceledOnTouchOutside(value: Boolean) {
        canceledOnTouchOutside = value
    }

    fun setOnShowListener(onShow: (AlertDialog) -> Unit) {
        onShowListener = onShow
    }

    fun setOnCancel(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener {
            handler(it)
        }
    }

    fun create(): AlertDialog {
        return builder.create().apply {
            // The qualifier reads the builder's field; inside apply, an unqualified call would
            // target the dialog.
            setCanceledOnTouchOutside(this@DialogBuilder.canceledOnTouchOutside)

            // The local copy is captured at create time, so a later setOnShowListener call does
            // not change a dialog that is already built.
            val listener = onShowListener
            if(listener != null) {
                setOnShowListener{
                    // Here this is the AlertDialog from apply, so the listener gets the typed
                    // dialog rather than the DialogInterface the platform passes.
                    listener(this)
                }
            }
        }
    }

    /**
     * Only show() updates shown; a dialog made with create() and shown by the caller is not
     * recorded.
     */
    fun show(): AlertDialog = create().apply { show() }.also { shown = it }

    companion object {
        /** The dialog shown last. */
        var shown: AlertDialog? = null
            /**
             * The private setter leaves show() as the only writer.
             */
            private set
    }
}
