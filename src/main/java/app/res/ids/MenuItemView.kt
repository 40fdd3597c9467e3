/*
 * Builds one menu row as a ConstraintLayout holding a square IconView, a title and a subtitle
 * AutoSizeTextView, an ImageView for the action and an optional divider, placed either directly in
 * the row or inside a CardView. All configuration goes through the style property, whose setter
 * recreates the children when a max text size differs, rebuilds their constraints when a layout
 * field differs, and then always rebinds colours, drawables and text. The constructor builds the
 * first style from a TypedArray. The title and subtitle setters write to the views and mutate the
 * current style in place, so they never pass through that setter.
 */
package app.res.ids

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat

import app.ui.autosize.AutoSizeTextView
import app.builders.DrawableBuilder
import kotlin.math.roundToInt

/**
 * Children exist only after the first style assignment in init, so every other member can assume
 * the lateinit views are set.
 */
class MenuItemView(context: Context, styleTypedArray: TypedArray) : ConstraintLayout(context) {
    /**
     * titleText and subtitleText are var so the text setters can update the current style without
     * building a new instance. Every other field is fixed, so a style change means assigning a new
     * copy.
     */
    data class MenuItemStyle(

            /**
             *  Item background drawable
             */
            val itemBackground: Drawable? = null,
            val itemBackgroundRipple: Boolean = false,
            val itemBackgroundRippleColor: ColorStateList? = null,

            /**
             * Padding start end.
             */
            val itemStartEndPaddings: Int = 0,

            /**
             * Icon drawable
             */
            val iconSrc: Drawable? = null,

            /**
             * Icon frame style
             */
            val iconStyle: IconView.MenuIconStyle? = null,

            /**
             * Icon position and margins
             */
            val iconPosition: Int = ICON_POSITION_START,
            val iconStartMargin: Float = 0f,
            val iconTopBottomMargins: Float = 0f,

            val dividerType: Int = DIVIDER_NO,
            val dividerSize: Float = 0f,
            val dividerColor: ColorStateList? = null,

            val isInsideCard: Boolean = false,

            val actionMargins: Float = 0f,
            val actionDrawable: Drawable? = null,
            val actionTintColor: ColorStateList? = null,

            val titleMaxTextSize: Float = 0f,
            val titleTextColor: ColorStateList? = null,
            var titleText: String? = null,

            val subtitleMaxTextSize: Float = 0f,
            val subtitleTextColor: ColorStateList? = null,
            var subtitleText: String? = null,
            val subtitleHide: Boolean = false,

            /**
             * Same of all text views
             */
            val textFont: Typeface? = null,
            val textTopBottomMargins: Float = 0f,
            val compact: Boolean = false) {
        /**
         * Replaces the generated data-class string; compact is not among the listed fields.
         */
        override fun toString(): String {
            return "MenuItemStyle(itemBackground=$itemBackground, itemBackgroundRipple=$itemBackgroundRipple, itemBackgroundRippleColor=$itemBackgroundRippleColor, itemStartEndPaddings=$itemStartEndPaddings, iconSrc=$iconSrc, iconStyle=$iconStyle, iconPosition=$iconPosition, iconStartMargin=$iconStartMargin, iconTopBottomMargins=$iconTopBottomMargins, dividerType=$dividerType, dividerSize=$dividerSize, dividerColor=$dividerColor, isInsideCard=$isInsideCard, actionMargins=$actionMargins, actionDrawable=$actionDrawable, actionTintColor=$actionTintColor, titleMaxTextSize=$titleMaxTextSize, titleTextColor=$titleTextColor, titleText=$titleText, subtitleMaxTextSize=$subtitleMaxTextSize, subtitleTextColor=$subtitleTextColor, subtitleText=$subtitleText, subtitleHide=$subtitleHide, textFont=$textFont, textTopBottomMargins=$textTopBottomMargins)"
        }
    }

    /**
     * iconPosition and dividerType are compared against these plain ints, so any other value
     * matches no branch in layoutViews.
     */
    companion object {
        const val ICON_POSITION_START = 0
        const val ICON_POSITION_END = 1

        /**
         * DIVIDER_INSIDE is a vertical bar as tall as the icon; DIVIDER_BOTTOM is a full-width
         * line at the bottom of the row.
         */
        const val DIVIDER_NO = 0
        const val DIVIDER_INSIDE = 1
        const val DIVIDER_BOTTOM = 2
    }


    /**
     * Non-null only in card mode, where it is the inner layout that holds the children; otherwise
     * the row itself is their parent.
     */
    private var contentLayout: ConstraintLayout? = null

    /**
     * Set by createViews; the style setter checks isInitialized on this field to detect the first
     * assignment.
     */
    private lateinit var icon: IconView

    private lateinit var action: ImageView
    private lateinit var title: AutoSizeTextView
    private lateinit var subtitle: AutoSizeTextView

    /**
     * Replaced only when a divider type is set, and re-added on each layout pass through
     * listOfNotNull.
     */
    private var dividerView: View? = null
    private var cardView: CardView? = null

    /**
     * The steps run in a fixed order: views must exist before layoutViews constrains them by id,
     * and layout must precede bindStyle. field is written last, so the comparisons see the old and
     * new style side by side.
     */
    var style: MenuItemStyle = MenuItemStyle()
        set(value) {
            // Recreated views always get a layout pass as well, because isSameLayout also reports
            // true whenever isIconChanged does.
            if (isIconChanged(field, value) || !::icon.isInitialized) {
                createViews(value)
            }

            // Despite its name, isSameLayout returns true when a re-layout is needed.
            if (isSameLayout(field, value)) {
                layoutViews(value)
            }

            // Runs on every assignment, so colours, drawables and text follow the new style even
            // when layout is skipped.
            bindStyle(value)

            field = value
        }

    private var titleText: CharSequence = ""
    private var subtitleText: CharSequence = ""

    /**
     * Assigning the property here runs the full setter on the style derived from the TypedArray.
     */
    init {
        style = styleTypedArray.toMenuItemStyle(context)
    }

    /**
     * Replaces all four children, including the icon and action, with fresh instances. The old
     * ones stay attached until layoutViews clears the parent.
     */
    private fun createViews(style: MenuItemStyle) {
        // Each child gets a generated id because the constraints in layoutViews refer to siblings
        // by id.
        icon = IconView(context, style.iconStyle!!).apply { id = generateViewId() }

        action = ImageView(context).apply {
            id = generateViewId()
            adjustViewBounds = true
            applyVisibility(style.iconPosition == ICON_POSITION_END, true)
        }

        // The default size is 10sp converted to pixels, so at a density scale of 2 it becomes 20px
        // before createTextStyle truncates it to an int.
        title = AutoSizeTextView(context, 0, style.titleMaxTextSize, createTextStyle(style.titleMaxTextSize, 10f.spToPx(context), 4f.spToPx(context))).apply {
            id = generateViewId()
        }

        subtitle = AutoSizeTextView(context, 1, style.subtitleMaxTextSize, createTextStyle(style.subtitleMaxTextSize, 10f.spToPx(context), 4f.spToPx(context))).apply {
            id = generateViewId()
        }
    }

    /**
     * Pixel floats are cut to ints with toInt, so 13.9px becomes 13 rather than rounding.
     */
    private fun createTextStyle(maxTextSizePx: Float, defaultTextSizePx: Float, verticalTextMarginPx: Float): AutoSizeTextView.AutoSizeConfig {
        return AutoSizeTextView.AutoSizeConfig(defaultTextSizePx.toInt(), maxTextSizePx.toInt(), 1, verticalTextMarginPx.toInt(), IntArray(0))
    }

    /**
     * Reparents the children and rebuilds every constraint from scratch. It ends by clearing the
     * content layout and re-adding all children, so it can run repeatedly on the same views.
     */
    private fun layoutViews(style: MenuItemStyle) {
        // A card row puts a CardView with a minimum height of 60dp in this layout, and an inner
        // ConstraintLayout inside that card holds the children. A row that leaves card mode drops
        // its card.
        if (style.isInsideCard && cardView == null) {
            // The row's own children are detached first because a view can have only one parent,
            // and adding them to the inner layout would otherwise throw.
            removeAllViews()
            cardView = CardView(context)
            // The card carries the same 60dp minimum height as the content layout, so the card
            // does not shrink below the row.
            cardView!!.minimumHeight = 60f.dpToPx(cardView!!.context).roundToInt()
            cardView!!.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT)

            // Children go into this inner layout, so every constraint that uses PARENT_ID refers
            // to it rather than to the card.
            contentLayout = ConstraintLayout(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            }

            addView(cardView)
            cardView?.addView(contentLayout)
        } else if (!style.isInsideCard && cardView != null) {
            // The children are detached from the inner layout before the card is dropped, so they
            // can be added back to the row itself.
            contentLayout?.removeAllViews()
            removeView(cardView)
            cardView = null
            contentLayout = null
        }

        // Everything from here on works the same for both parents.
        val theContentLayout = contentLayout ?: this

        isClickable = true
        isFocusable = true

        // At a density scale of 3, 60dp gives 180px.
        theContentLayout.minimumHeight = 60f.dpToPx(context).roundToInt()

        // Icon ----------------------------------------------------------------------------------------
        val isIconOnStart = style.iconPosition == ICON_POSITION_START
        // Both sides use MATCH_CONSTRAINT with a 1:1 ratio and a single horizontal anchor, so the
        // height decides the width. In a 60dp row with 8dp top and bottom margins, the icon is
        // 44dp square. iconStartMargin becomes the end margin when the icon sits at the end.
        icon.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            if (isIconOnStart) {
                startToStart = LayoutParams.PARENT_ID
                setMargins(style.iconStartMargin.roundToInt(), style.iconTopBottomMargins.roundToInt(), 0, style.iconTopBottomMargins.roundToInt())
            } else {
                endToEnd = LayoutParams.PARENT_ID
                setMargins(0, style.iconTopBottomMargins.roundToInt(), style.iconStartMargin.roundToInt(), style.iconTopBottomMargins.roundToInt())
            }
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // Ratio strings use width:height.
            dimensionRatio = "1:1"
        }

        // Action view -----------------------------------------------------------------------------
        action.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            // One value is applied to all four sides of the action.
            val margin = style.actionMargins.roundToInt()
            setMargins(margin, margin, margin, margin)
            bottomToBottom = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            matchConstraintPercentWidth = 0.36f
        }
        action.applyVisibility(style.iconPosition == ICON_POSITION_END, true)

        // Top text -----------------------------------------------------------------------------------
        title.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            // With the icon at the start, the text sits between the icon and the action. With the
            // icon at the end, it runs from the parent start up to the icon.
            if (isIconOnStart) {
                startToEnd = icon.id
                endToStart = action.id
            } else {
                startToStart = LayoutParams.PARENT_ID
                endToStart = icon.id
            }
            // Title and subtitle form a vertical chain spanning the icon's height, so the text
            // block lines up with the icon rather than with the whole row.
            topToTop = icon.id
            bottomToTop = subtitle.id

            verticalWeight = 1f
        }

        // Bottom text -----------------------------------------------------------------------------------
        subtitle.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
            if (isIconOnStart) {
                startToEnd = icon.id
                endToStart = action.id
            } else {
                startToStart = LayoutParams.PARENT_ID
                endToStart = icon.id
            }
            topToBottom = title.id
            bottomToBottom = icon.id

            verticalWeight = 1f
        }
        // Must follow the two layoutParams assignments, because applyTextMargins casts them to
        // ConstraintLayout.LayoutParams and a newly created view has no layout params.
        applyTextMargins(style)

        // Divider ---------------------------------------------------------------------------------
        if (style.dividerType != DIVIDER_NO) {
            dividerView = View(context).apply {
                id = generateViewId()
            }
            // The inside divider has a width of dividerSize and is as tall as the icon. It lines
            // up with the icon's end when the icon is at the start, and sits just before the icon
            // otherwise.
            if (style.dividerType == DIVIDER_INSIDE) {
                dividerView!!.layoutParams = ConstraintLayout.LayoutParams(style.dividerSize.roundToInt(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = icon.id
                    bottomToBottom = icon.id
                    if (isIconOnStart) {
                        endToEnd = icon.id
                    } else {
                        endToStart = icon.id
                    }
                }
            } else if (style.dividerType == DIVIDER_BOTTOM) {
                // The bottom divider spans the full width with a height of dividerSize and is
                // pinned only to the parent bottom.
                dividerView!!.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, style.dividerSize.roundToInt()).apply {
                    bottomToBottom = LayoutParams.PARENT_ID
                }
            }
        }

        // Clearing first keeps the re-added children from already having a parent. It also removes
        // views replaced by createViews.
        theContentLayout.removeAllViews()
        listOfNotNull(icon, action, title, subtitle, dividerView).forEach {
            theContentLayout.addView(it)
        }
    }


    /**
     * Binds only appearance and text. All sizes and constraints have already been set by
     * layoutViews.
     */
    private fun bindStyle(style: MenuItemStyle) {
        // Container -------------------------------------------------------------------------------
        val theContentLayout = contentLayout ?: this
        // The background goes on the content layout, which is the card's inner layout in card
        // mode, so the ripple stays inside the card.
        theContentLayout.background = DrawableBuilder().setDrawableIfNotNull(style.itemBackground)
                .ripple(style.itemBackgroundRipple)
                .tintWithList(style.itemBackgroundRippleColor).build()

        // Paddings -----------------------------------------------------------------------------------------------------------------------------------
        theContentLayout.setPadding(style.itemStartEndPaddings, 0, style.itemStartEndPaddings, 0)

        // Icon style --------------------------------------------------------------------------
        style.iconStyle?.let { iconStyle -> icon.style = iconStyle }
        // Runs even when iconStyle is null: the icon's current style is copied with iconSrc as its
        // first argument.
        icon.style = icon.style.copy(style.iconSrc)

        // Divider -------------------------------------------------------------------------------------------------------------------
        dividerView?.background = DrawableBuilder().rectangle().tintWithStateList(style.dividerColor).build()

        // Action view -----------------------------------------------------------------------------------------------------
        action.setImageDrawable(style.actionDrawable)
        action.imageTintList = style.actionTintColor
        // Sets the tint a second time through the compat helper, which also covers platform levels
        // where the view property has no effect.
        ImageViewCompat.setImageTintList(action, style.actionTintColor)

        // Title view -----------------------------------------------------------------------------------------------------------------
        title.applyLabelDefaults(style.textFont)
        title.setTextColor(style.titleTextColor)
        title.isAllCaps = true
        // Bold is derived from the typeface that applyLabelDefaults just set, so the order of
        // these calls matters.
        title.setTypeface(title.typeface, Typeface.BOLD)
        // Letter spacing is in ems, so 1/16 adds 0.0625 em between letters; at 16px text that is
        // 1px.
        title.letterSpacing = 1f / 16f
        title.text = style.titleText

        // Subtitle view -------------------------------------------------------------------------------------------------------------------
        subtitle.applyLabelDefaults(style.textFont)
        subtitle.setTextColor(style.subtitleTextColor)
        subtitle.text = style.subtitleText
        // A blank subtitle is hidden even when subtitleHide is false.
        subtitle.hideIf(style.subtitleText.isNullOrBlank() || style.subtitleHide)
    }

    /**
     * The title gets a bottom margin only when the subtitle is blank or hidden, because it then
     * ends the text block. Example: with textTopBottomMargins of 8px and no subtitle, the title
     * gets 8px at the top and 8px at the bottom. With a subtitle present, the title's bottom
     * margin is 0 and the subtitle carries the 8px bottom margin.
     */
    private fun applyTextMargins(style: MenuItemStyle) {
        val isIconOnStart = style.iconPosition == ICON_POSITION_START
        // The same condition that hides the subtitle in bindStyle decides this margin.
        val bottomMargin = if (style.subtitleText.isNullOrBlank() || style.subtitleHide) {
            style.textTopBottomMargins.roundToInt()
        } else {
            0
        }

        // The start margin is always 12dp. The end margin is 12dp only when the icon is at the
        // end, where the text would otherwise touch the icon.
        if (isIconOnStart) {
            (title.layoutParams as ConstraintLayout.LayoutParams)
                    .setMargins(12f.dpToPx(context).roundToInt(), style.textTopBottomMargins.roundToInt(), 0, bottomMargin)

            (subtitle.layoutParams as ConstraintLayout.LayoutParams)
                    .setMargins(12f.dpToPx(context).roundToInt(), 0, 0, style.textTopBottomMargins.roundToInt())
        } else {
            (title.layoutParams as ConstraintLayout.LayoutParams)
                    .setMargins(12f.dpToPx(context).roundToInt(), style.textTopBottomMargins.roundToInt(), 12f.dpToPx(context).roundToInt(), bottomMargin)

            (subtitle.layoutParams as ConstraintLayout.LayoutParams)
                    .setMargins(12f.dpToPx(context).roundToInt(), 0, 12f.dpToPx(context).roundToInt(), style.textTopBottomMargins.roundToInt())
        }
    }

    /**
     * Shared by title and subtitle; bindStyle calls it before setting colour and text.
     */
    private fun AutoSizeTextView.applyLabelDefaults(typeface: Typeface?) {
        // A marquee needs single-line text, which the next call sets; it scrolls only while the
        // view is selected.
        ellipsize = TextUtils.TruncateAt.MARQUEE
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setSingleLine(true)
        this.typeface = typeface
    }

    /**
     * Returns true when the views have to be laid out again for [dstn].
     */
    fun isSameLayout(src: MenuItemStyle, dstn: MenuItemStyle): Boolean {
        // Example: going from a style with subtitle "Info" to one with a blank subtitle returns
        // true, but the reverse returns false. Any difference in a compared margin, divider, card
        // or icon-position field, or in either max text size through isIconChanged, also returns
        // true. Colours and drawables are not compared.
        return !(!isIconChanged(src, dstn) &&
                src.iconPosition == dstn.iconPosition &&
                src.iconStartMargin == dstn.iconStartMargin &&
                src.iconTopBottomMargins == dstn.iconTopBottomMargins &&
                src.dividerType == dstn.dividerType &&
                src.dividerSize == dstn.dividerSize &&
                src.isInsideCard == dstn.isInsideCard &&
                src.actionMargins == dstn.actionMargins &&
                src.textTopBottomMargins == dstn.textTopBottomMargins &&
                src.subtitleHide == dstn.subtitleHide &&
                !(!src.subtitleText.isNullOrBlank() && dstn.subtitleText.isNullOrBlank()))
    }

    /**
     * Text views have to be recreated when their max text sizes change.
     */
    fun isIconChanged(src: MenuItemStyle, dstn: MenuItemStyle): Boolean =
            src.titleMaxTextSize != dstn.titleMaxTextSize ||
                    src.subtitleMaxTextSize != dstn.subtitleMaxTextSize

    /**
     * Both getters read the live view text, not the private titleText and subtitleText fields.
     */
    fun getSubtitleText(): CharSequence = subtitle.text

    fun getTitleText(): CharSequence = title.text

    /**
     * Updates the text without assigning style, so no views are recreated and no constraints are
     * rebuilt.
     */
    fun setSubtitleText(value: CharSequence) {
        subtitleText = value
        subtitle.text = value

        // Keeps the style in step, so a later style assignment made from a copy of it carries the
        // new text.
        style.subtitleText = value.toString()
        // Margins are recomputed only when a visible subtitle turns blank, so the title gains its
        // bottom margin.
        if (value.isBlank() && subtitle.visibility == VISIBLE) {
            applyTextMargins(style)
        }
        subtitle.hideIf(value.isBlank() || style.subtitleHide)
    }

    /**
     * Unlike setSubtitleText, this changes no margins or visibility, because the title is always
     * shown.
     */
    fun setTitleText(value: CharSequence) {
        titleText = value
        title.text = value

        // Mutates the current style in place, so bindStyle applies this text again on the next
        // style assignment made from a copy of it.
        style.titleText = value.toString()
    }


}
