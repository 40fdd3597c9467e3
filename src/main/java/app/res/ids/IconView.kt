/*
 * A menu icon view that shows a drawable from a MenuIconStyle, tints it, draws a shaped background
 * behind it, and pads it in proportion to its height. The style object is shared state. Each
 * resource or shape setter writes into it and then re-applies the icon or the background.
 * Assigning a new style re-applies both. The background is built in a chain: the shape type's
 * function configures a fresh DrawableBuilder, the round type's function adds corner radii, and
 * the result is tinted and built. Padding is set only in onSizeChanged, not in applyStyle.
 */
package app.res.ids

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import app.builders.DrawableBuilder
import units.toFloatPx

class IconView(
    context: Context,
    style: MenuIconStyle
) : AppCompatImageView(context) {

    /**
     * Each shape type carries the function that starts the background builder. A null result means
     * the view gets no background.
     */
    enum class IconBackgroundShapeType(
        val value: Int,
        val backgroundFunction: (Drawable?, DrawableBuilder) -> DrawableBuilder?
    ) {
        BACKGROUND_NO_SHAPE(
            value = 0x00,
            backgroundFunction = NoShapeBackgroundFunction
        ),
        BACKGROUND_SOLID_SQUARE_SHAPE(
            value = 0x01,
            backgroundFunction = SolidSquareFunction
        ),
        BACKGROUND_SOLID_CIRCLE_SHAPE(
            value = 0x02,
            backgroundFunction = SolidCircleFunction
        ),
        BACKGROUND_CUSTOM_SHAPE(
            value = 0x03,
            backgroundFunction = CustomShapeFunction
        );

        private object NoShapeBackgroundFunction :
            (Drawable?, DrawableBuilder) -> DrawableBuilder? {
            override fun invoke(
                drawable: Drawable?,
                db: DrawableBuilder
            ): DrawableBuilder? {
                // Returning null makes applyBackground skip rounding and tinting, so the view's
                // background becomes null.
                return null
            }
        }

        private object SolidSquareFunction :
            (Drawable?, DrawableBuilder) -> DrawableBuilder? {
            override fun invoke(
                d: Drawable?,
                db: DrawableBuilder
            ): DrawableBuilder? {
                return db.setSquareShape()
            }
        }

        private object SolidCircleFunction :
            (Drawable?, DrawableBuilder) -> DrawableBuilder? {
            override fun invoke(
                d: Drawable?,
                db: DrawableBuilder
            ): DrawableBuilder? {
                return db.setCircleShape()
            }
        }

        private object CustomShapeFunction :
            (Drawable?, DrawableBuilder) -> DrawableBuilder? {
            override fun invoke(
                d: Drawable?,
                db: DrawableBuilder
            ): DrawableBuilder? {
                if (d != null)
                    // If setCustomShape returns null, the unshaped builder is kept. A null custom
                    // drawable also keeps it, so a custom type with no shape still yields a plain
                    // background.
                    return db.setCustomShape(d) ?: db
                return db
            }
        }
    }

    /**
     * Round functions receive the builder from the shape step, which may be null, and pass a null
     * builder through unchanged.
     */
    enum class IconBackgroundShapeRoundType(
        val value: Int,
        val roundFunction: (Context, DrawableBuilder?) -> DrawableBuilder?
    ) {
        NOT_ROUND(
            value = 0x00,
            roundFunction = NotRoundFunction
        ),
        ROUND(
            value = 0x01,
            roundFunction = RoundFunction
        ),
        CROSS_ROUND_START_TOP(
            value = 0x02,
            roundFunction = CrossRoundStartTopFunction
        ),
        CROSS_ROUND_END_TOP(
            value = 0x03,
            roundFunction = CrossRoundEndTopFunction
        );

        private object NotRoundFunction :
            (Context, DrawableBuilder?) -> DrawableBuilder? {
            override fun invoke(
                c: Context,
                y: DrawableBuilder?
            ): DrawableBuilder? {
                return y
            }
        }

        private object RoundFunction :
            (Context, DrawableBuilder?) -> DrawableBuilder? {
            override fun invoke(
                c: Context,
                y: DrawableBuilder?
            ): DrawableBuilder? {
                // The same 12 dp radius, converted for this context, is applied to all four
                // corners.
                return y?.setCornerRadius(12F.dpToPx(c).toFloatPx())
            }
        }

        private object CrossRoundStartTopFunction :
            (Context, DrawableBuilder?) -> DrawableBuilder? {
            override fun invoke(
                c: Context,
                y: DrawableBuilder?
            ): DrawableBuilder? {
                // Only the top-left and bottom-right corners are rounded, which gives a diagonal
                // look; the other two corners stay square.
                return y?.setTopLeftCornerRadius(12F.dpToPx(c).toFloatPx())
                    ?.setBottomRightCornerRadius(12F.dpToPx(c).toFloatPx())
            }
        }

        private object CrossRoundEndTopFunction :
            (Context, DrawableBuilder?) -> DrawableBuilder? {
            override fun invoke(
                c: Context,
                y: DrawableBuilder?
            ): DrawableBuilder? {
                // This is the mirror of the start-top variant: the top-right and bottom-left
                // corners are rounded.
                return y?.setTopRightCornerRadius(12F.dpToPx(c).toFloatPx())
                    ?.setBottomLeftCornerRadius(12F.dpToPx(c).toFloatPx())
            }
        }
    }

    /**
     * Setters on IconView mutate this instance in place, so a style passed in is changed by later
     * calls such as iconRes. The custom shape and round type are vals and stay fixed per instance.
     */
    data class MenuIconStyle(
        // icon
        var iconDrawable: Drawable? = null,
        var iconColor: ColorStateList? = null,
        // padding
        var iconPaddingPercent: Float = 0F,
        // background
        var iconBackgroundShapeType: IconBackgroundShapeType = IconBackgroundShapeType.BACKGROUND_NO_SHAPE,
        val iconBackgroundCustomShape: Drawable? = null,
        val iconBackgroundShapeRoundType: IconBackgroundShapeRoundType = IconBackgroundShapeRoundType.NOT_ROUND,
        var iconBackgroundColor: ColorStateList? = null
    )

    var iconRes: Int = 0
        set(value) {
            field = value
            val c = context
            val d = value.getDrawableOrNull(c)
            // Storing the drawable in the style keeps the style in step with what is shown, since
            // applyStyle reads from it.
            style.iconDrawable = d
            setImageDrawable(d)
        }

    var iconColorRes: Int = 0
        set(value) {
            field = value
            val c = context
            val d = value.getColorStateListOrNull(c)
            style.iconColor = d
            ImageViewCompat.setImageTintList(this, d)
        }

    /**
     * The background color is baked into the built drawable by tintWithStateList, so a new color
     * rebuilds the whole background rather than only retinting it.
     */
    var backgroundColorRes: Int = 0
        set(value) {
            field = value
            val c = context
            val cl = value.getColorStateListOrNull(c)
            style.iconBackgroundColor = cl
            applyBackground()
        }

    var backgroundShapeType: IconBackgroundShapeType =
        IconBackgroundShapeType.BACKGROUND_NO_SHAPE
        set(value) {
            field = value
            style.iconBackgroundShapeType = value
            applyBackground()
        }

    var style: MenuIconStyle = MenuIconStyle()
        set(value) {
            field = value
            applyStyle()
        }

    /**
     * Property initializers above assign backing fields without calling their setters, so no
     * setter reaches applyBackground before this block runs.
     */
    init {
        // FIT_CENTER scales the icon to fit inside the padded area while keeping its aspect ratio.
        scaleType = ImageView.ScaleType.FIT_CENTER
        // The constructor parameter shadows the property here. Assigning it through the setter
        // applies the initial style.
        this.style = style
    }

    private fun applyStyle() {
        val style = style

        // icon
        setImageDrawable(style.iconDrawable)
        ImageViewCompat.setImageTintList(this, style.iconColor)

        // background
        applyBackground()
    }

    /**
     * The background tint list is replaced only when a color is set. A null color leaves any
     * earlier tint list on the view.
     */
    private fun applyBackground() {
        val style = style

        // apply background tint
        style.iconBackgroundColor?.let { cl ->
            backgroundTintList = cl
        }

        // shaped, rounded and tinted background
        style.iconBackgroundShapeType.backgroundFunction
            .invoke(
                style.iconBackgroundCustomShape,
                DrawableBuilder()
            ).let { db ->
                style.iconBackgroundShapeRoundType.roundFunction
                    .invoke(context, db)
            }?.let { db ->
                db.tintWithStateList(style.iconBackgroundColor)?.build()
            }
            .let { d ->
                background = d
            }
    }

    /**
     * Padding is derived from height alone and applied equally on all four sides. For example, a
     * height of 48 px with iconPaddingPercent 0.25 gives 12 px per side, truncated by toInt.
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldW: Int,
        oldH: Int
    ) {
        // The superclass is called first so the view's own size bookkeeping is done before the
        // padding is recalculated.
        super.onSizeChanged(w, h, oldW, oldH)

        val style = style

        // padding
        (height * style.iconPaddingPercent)
            .toInt().let { p ->
                setPadding(p, p, p, p)
            }
    }

}
