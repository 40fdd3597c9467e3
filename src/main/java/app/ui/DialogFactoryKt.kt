/*
 * Entry points that create a DialogBuilder for a context or fragment, run the init block on it and
 * return it unshown, so callers still need show() or create().
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment

fun Context.dialog(@StyleRes themeResId: Int? = null, init: DialogBuilder.() -> Unit): DialogBuilder {
    val builder = DialogBuilder(this, themeResId)
    init(builder)
    return builder
}

/**
 * activity!! throws NullPointerException when the fragment is not attached.
 */
fun Fragment.fragmentDialog(themeResId: Int? = null, init: DialogBuilder.() -> Unit): DialogBuilder = activity!!.dialog(themeResId, init)

fun View.setDismissOnClick(dialog: DialogInterface) {
    setOnClickListener { dialog.dismiss() }
}
