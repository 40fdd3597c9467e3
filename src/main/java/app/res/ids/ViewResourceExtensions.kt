package app.res.ids

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.builders.DrawableBuilder
import android.content.res.TypedArray
import com.imaylike.mncoins.R

/**
 * Sets the visibility of the view based on the values of [isGone] and [isInvisible].
 *
 * @param isGone Whether or not the view should be gone.
 * @param isInvisible Whether or not the view should be invisible.
 *
 * If [isGone] is true and [isInvisible] is true, the view will be invisible.
 */
fun View?.applyVisibility(isGone: Boolean, isInvisible: Boolean = false) {
    when {
        isGone && isInvisible -> setInvisible()
        // Order matters: the combined case must be tested before isGone alone, or isInvisible
        // would never take effect. isInvisible on its own is ignored and the view becomes visible.
        isGone -> setGone(); else -> setVisible()
    }
}

/**
 * Gets the [ColorStateList] associated with the given resource ID, returning null if the resource
 * is not found.
 *
 * @receiver the resource ID of the [ColorStateList] to get
 * @return the [ColorStateList] associated with the given resource ID, or null if the resource is not found.
 */
inline fun Int.getColorStateListOrNull(context: Context) = getOrNullOnNotFound {
    ContextCompat.getColorStateList(context, this)
}

/**
 * Makes the view visible if [isVisible] is true; otherwise makes it invisible if [isInvisible]
 * is true, or gone if not.
 */
fun setVisibilityState(view: View?, isVisible: Boolean, isInvisible: Boolean = false) {
    if (isVisible) view.setVisible()
    else {
        // isInvisible is only consulted when isVisible is false; this is the inverse sense of
        // applyVisibility, where the first flag means hidden rather than shown.
        if (isInvisible) view.setInvisible()
        else view.setGone()
    }
}

/**
 * Sets the [ColorStateList] of the [DrawableBuilder] to the provided value if it is not null.
 *
 * @param colorStateList the [ColorStateList] to set the builder to.
 * @return the [DrawableBuilder] with the provided [ColorStateList].
 */
fun DrawableBuilder.tintWithList(colorStateList: ColorStateList?): DrawableBuilder = apply {
    // A null list leaves any colour list already on the builder untouched rather than clearing it.
    colorStateList?.let { this.setColorList(it) }
}

/**
 * Set the visibility of the view to [View.GONE], ignoring the previous visibility state.
 */
fun View?.setGone() {
    this?.visibility = View.GONE
}

/**
 * Applies the given [ColorStateList] to the [DrawableBuilder] as its state list, if the given
 * [ColorStateList] is not null.
 *
 * @param colorStateList The [ColorStateList] to be applied to the [DrawableBuilder].
 * @return The updated [DrawableBuilder].
 */
fun DrawableBuilder.tintWithStateList(colorStateList: ColorStateList?): DrawableBuilder = apply {
    colorStateList?.let { this.setStateList(it) }
}

/**
 * Converts a value in scale-independent pixels (sp) to pixels.
 *
 * @return the value in pixels.
 */
fun Float.spToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, context.displayMetrics)

/**
 * Converts a value in density-independent pixels (dp) into pixels.
 *
 * @return The value converted to pixels.
 */
fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.displayMetrics)

/**
 * Set the visibility of the view to [View.INVISIBLE], ignoring the previous visibility state.
 */
fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * Set the visibility of the view to [View.VISIBLE], ignoring the previous visibility state.
 */
fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

/**
 * Only Resources.NotFoundException becomes null; any other exception from catchFunc propagates. A
 * null returned by catchFunc itself is passed through unchanged, so callers cannot tell a missing
 * resource from a null result.
 */
fun <T> getOrNullOnNotFound(catchFunc: () -> T?): T? = try {
    catchFunc()
} catch (ignored: Resources.NotFoundException) {
    null
}

/**
 * A null drawable leaves the builder's current drawable in place; the builder is returned either
 * way so calls can be chained.
 */
fun DrawableBuilder.setDrawableIfNotNull(drawable: Drawable?) = apply { drawable?.let(this::setDrawable) }

/**
 * Gets a [Drawable] from the specified resource ID, or null if the resource is not found.
 *
 * @receiver The resource ID of the [Drawable] to get.
 *
 * @return The [Drawable] for the specified resource ID, or null if the resource is not found.
 *
 */
inline fun Int.getDrawableOrNull(context: Context) = getOrNullOnNotFound {
    ContextCompat.getDrawable(context, this)
}

/**
 * Uses the current resources' metrics, so dpToPx and spToPx follow this context's density and font
 * scale. For example, 16dp at density 2.0 gives 32px.
 */
val Context.displayMetrics: DisplayMetrics get() = resources.displayMetrics

/**
 * GONE when the condition holds, VISIBLE otherwise.
 */
fun View.hideIf(hide: Boolean) {
    visibility = if (hide) View.GONE else View.VISIBLE
}

/**
 * Reads a menu item's look from its style (the MenuItemView styleable), then recycles the array.
 */
fun TypedArray.toMenuItemStyle(context: Context): MenuItemView.MenuItemStyle {
    val style = MenuItemView.MenuItemStyle(
        itemBackground = getDrawable(R.styleable.MenuItemView_menuItemBackground),
        itemBackgroundRipple = getBoolean(R.styleable.MenuItemView_menuItemBackgroundRipple, false),
        itemBackgroundRippleColor = getColorStateList(R.styleable.MenuItemView_menuItemBackgroundRippleColor),
        itemStartEndPaddings = getDimensionPixelSize(R.styleable.MenuItemView_menuItemStartEndPaddings, 0),
        iconSrc = getDrawable(R.styleable.MenuItemView_menuIconSrc),
        iconStyle = IconView.MenuIconStyle(
            iconColor = getColorStateList(R.styleable.MenuItemView_menuIconColor),
            iconPaddingPercent = getFloat(R.styleable.MenuItemView_menuIconPaddingPercent, 0f),
            iconBackgroundShapeType = IconView.IconBackgroundShapeType.values()[getInt(R.styleable.MenuItemView_menuIconBackgroundShapeType, 0)],
            iconBackgroundShapeRoundType = IconView.IconBackgroundShapeRoundType.values()[getInt(R.styleable.MenuItemView_menuIconBackgroundShapeRoundType, 0)],
            iconBackgroundColor = getColorStateList(R.styleable.MenuItemView_menuIconBackgroundColor),
        ),
        iconStartMargin = getDimension(R.styleable.MenuItemView_menuIconStartMargin, 0f),
        iconTopBottomMargins = getDimension(R.styleable.MenuItemView_menuIconTopBottomMargins, 0f),
        dividerType = getInt(R.styleable.MenuItemView_menuDividerType, MenuItemView.DIVIDER_NO),
        dividerSize = getDimension(R.styleable.MenuItemView_menuDividerSize, 0f),
        dividerColor = getColorStateList(R.styleable.MenuItemView_menuDividerColor),
        titleMaxTextSize = getDimension(R.styleable.MenuItemView_menuTitleMaxTextSize, 0f),
        titleTextColor = getColorStateList(R.styleable.MenuItemView_menuTitleTextColor),
        titleText = getString(R.styleable.MenuItemView_menuTitleText),
        subtitleMaxTextSize = getDimension(R.styleable.MenuItemView_menuSubtitleMaxTextSize, 0f),
        subtitleTextColor = getColorStateList(R.styleable.MenuItemView_menuSubtitleTextColor),
        textTopBottomMargins = getDimension(R.styleable.MenuItemView_menuTextTopBottomMargins, 0f),
    )
    recycle()
    return style
}
