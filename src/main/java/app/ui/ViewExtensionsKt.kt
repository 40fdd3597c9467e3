/*
 * Helpers that show or hide views and set tints. The nullable variants do nothing on a null view.
 * The boolean helpers show a view on true; on false, the gone flag picks INVISIBLE when true and
 * GONE otherwise.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import utils.getColor

// visible wins; otherwise gone = true makes the view INVISIBLE, false makes it GONE
fun setVisibilityFlags(view: View?, value: Boolean, gone: Boolean = false) {
    // view may be null, and visible(), invisible() and gone() then do nothing.
    if (value) view.visible()
    else {
        if (gone) {
            view.invisible()
        } else {
            view.gone()
        }

    }
}

/**
 * The rename is needed because this extension and the top-level function above both compile to
 * setVisibilityFlags(View, boolean, boolean) in the same file class.
 */
@JvmName("applyVisibilityFlags")
fun View?.setVisibilityFlags(value: Boolean, gone: Boolean = false) = setVisibilityFlags(this, value, gone)

fun List<View>.showAll() {
    this.forEach { v -> v.visible() }
}

fun List<View>.hideAll() {
    // hideAll uses GONE, so hidden views give up their layout space.
    this.forEach { v -> v.gone() }
}

fun List<View>.setVisibilityAll(visible: Boolean, gone: Boolean = false) {
    this.forEach { v -> setVisibilityFlags(v, visible, gone) }
}

// true shows the view; false hides it (INVISIBLE when gone is true, else GONE)
fun View?.applyVisibility(visible: Boolean, gone: Boolean = false) {
    if (!visible) {
        if (gone) this.invisible()
        else this.gone()
    } else {
        this.visible()
    }
}

/**
 * Only visible is passed, so gone keeps its false default and hidden views become GONE.
 */
fun List<View?>.applyVisibility(visible: Boolean) = forEach { it.applyVisibility(visible) }

fun View.enableClick() {
    isClickable = true
}

fun View.disableClick() {
    isClickable = false
}

fun View?.invisible() {
    if (this != null) {
        this.visibility = View.INVISIBLE;
    }
}

fun View?.visible() {
    if (this != null) {
        this.visibility = View.VISIBLE;
    }
}

fun View?.gone() {
    if (this != null) {
        this.visibility = View.GONE;
    }
}

/**
 * These three renames avoid JVM signature clashes with the matching View? extensions, which
 * compile to the same static methods.
 */
@JvmName("makeInvisible")
fun invisible(view: View?) = view.invisible()

@JvmName("makeVisible")
fun visible(view: View?) = view.visible()

@JvmName("makeGone")
fun gone(view: View?) = view.gone()

fun View.isVisible() = this.visibility == View.VISIBLE
/**
 * isShown needs the view and all its ancestors to be VISIBLE and attached. getGlobalVisibleRect is
 * false when the view is fully clipped or off screen.
 */
fun View.isVisibleOnScreen() = isShown && getGlobalVisibleRect(android.graphics.Rect())
fun View.isGone() = this.visibility == View.GONE

fun ImageView.setTintColor(@ColorRes color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.MULTIPLY) {
    // color is a resource id resolved through getColor. This differs from setBackgroundTint, which
    // takes a resolved color int.
    this.setColorFilter(getColor(color), mode)
}

fun View.setBackgroundTint(color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

fun TextView.setTextResVisible(@StringRes textId: Int) {
    setText(textId)
    visible()
}

fun TextView.setTextVisible(text: String) {
    setText(text)
    visible()
}
