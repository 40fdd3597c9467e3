/*
 * Assembles one Drawable from chained setters, each of which returns the builder. When setDrawable
 * was called, build uses that drawable and tints it with the state list. Otherwise it makes a
 * GradientDrawable of the chosen shape, corner radii and state-list colour, which is transparent
 * when no state list is set. With ripple on, the result becomes the content of a RippleDrawable
 * whose colour is the colour list, light grey by default.
 */
package app.builders

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

/**
 * Builds a shape drawable (rectangle, square or circle, with rounded corners), or wraps a given
 * drawable, filled with the state list and, when asked, inside a ripple of the colour list.
 */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    /**
     * Holds eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as GradientDrawable.cornerRadii expects.
     */
    private val radii = FloatArray(8)
    private var drawable: Drawable? = null
    private var colorList: ColorStateList? = null
    private var stateList: ColorStateList? = null
    private var ripple = false

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun setSquareShape() = rectangle()

    fun setCircleShape() = apply { shape = GradientDrawable.OVAL }

    fun setCustomShape(shape: Drawable): DrawableBuilder? = setDrawable(shape)

    fun setDrawable(drawable: Drawable) = apply { this.drawable = drawable }

    fun setCornerRadius(radius: Float) = apply { radii.fill(radius) }

    fun setTopLeftCornerRadius(radius: Float) = corner(0, radius)

    fun setTopRightCornerRadius(radius: Float) = corner(2, radius)

    fun setBottomRightCornerRadius(radius: Float) = corner(4, radius)

    fun setBottomLeftCornerRadius(radius: Float) = corner(6, radius)

    fun setColorList(colors: ColorStateList) = apply { colorList = colors }

    fun setStateList(colors: ColorStateList) = apply { stateList = colors }

    fun ripple(ripple: Boolean) = apply { this.ripple = ripple }

    fun build(): Drawable {
        // mutate() keeps the tint from reaching other drawables that share the same constant
        // state.
        val content = drawable?.mutate()?.apply { stateList?.let { setTintList(it) } }
            ?: GradientDrawable().apply {
                shape = this@DrawableBuilder.shape
                cornerRadii = radii
                color = stateList ?: ColorStateList.valueOf(Color.TRANSPARENT)
            }
        return if (ripple) RippleDrawable(colorList ?: ColorStateList.valueOf(Color.LTGRAY), content, null) else content
    }

    /**
     * Sets both radii of one corner, with index as the corner's first slot; for example, 4 writes
     * slots 4 and 5, the bottom-right pair.
     */
    private fun corner(index: Int, radius: Float) = apply {
        radii[index] = radius
        radii[index + 1] = radius
    }
}
