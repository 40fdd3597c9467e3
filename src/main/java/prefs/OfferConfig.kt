/*
 * Describes one theme of the Monlix screens as resource ids grouped into nested holder classes.
 * Some groups are public constructor properties. Others (iconRes, header, body, spinner, detail,
 * offers) are private and reachable only through the accessor methods at the end of the class.
 * Most nested holders likewise keep their values private behind accessors that return them
 * unchanged. Ids typed as nullable may be null, and the matching accessors pass that null through.
 */
package prefs

enum class BackgroundType { SOLID, GRADIENT }

/**
 * One theme of the Monlix screens, by its resources: the shell's header and profile button, the
 * transactions screen and its rows, and the campaign lists.
 */
class OfferConfig(
    val icons: Icons,
    val background: Background,
    val avatarRes: Int,
    val accentColorRes: Int,
    val logoRes: Int,
    val badge: Badge,
    private val iconRes: Int,
    private val header: Header,
    private val body: Body,
    private val spinner: Spinner,
    private val detail: Detail,
    val styles: Styles,
    val placeholderImage: Int,
    private val offers: Offers,
) {
    /**
     * Resource ids for the profile button's icons and optional backgrounds. paddingDp is a number
     * of dp rather than a resource id.
     */
    class Icons(val expandedIconRes: Int, val expandedBgRes: Int?, val defaultIconRes: Int, val iconBgColorRes: Int?, val paddingDp: Int?)

    /** A GRADIENT background is a drawable ([gradientColorRes]); any other a colour ([solidColorRes]). */
    class Background(val type: BackgroundType, val solidColorRes: Int?, val gradientColorRes: Int?)

    /**
     * A null bgColorRes means the theme sets no badge colour.
     */
    class Badge(val bgColorRes: Int?)

    /**
     * allCaps is a flag and gravity is a Gravity constant; every other value is a resource id.
     */
    class Header(private val icon: Int, private val background: Int, private val gravity: Int, private val font: Int,
                 private val textSize: Int, private val textColor: Int, private val allCaps: Boolean,
                 private val subtitleColor: Int, private val subtitleFont: Int) {
        fun iconRes() = icon
        fun backgroundRes() = background
        fun gravity() = gravity
        fun titleFontRes() = font
        fun titleTextSizeRes() = textSize
        fun titleTextColorRes() = textColor
        fun allCaps() = allCaps
        fun subtitleTextColorRes() = subtitleColor
        fun subtitleFontRes() = subtitleFont
    }

    /**
     * paddingTop is the only nullable value here, so paddingTopRes is the accessor that can return
     * null.
     */
    class Body(private val font: Int, private val textSize: Int, private val textColor: Int, private val secondaryFont: Int,
               private val secondaryTextSize: Int, private val secondaryTextColor: Int, private val paddingTop: Int?) {
        fun primaryFontRes() = font
        fun primaryTextSizeRes() = textSize
        fun primaryTextColorRes() = textColor
        fun secondaryFontRes() = secondaryFont
        fun secondaryTextSizeRes() = secondaryTextSize
        fun secondaryTextColorRes() = secondaryTextColor
        fun paddingTopRes() = paddingTop
    }

    /**
     * itemLayout is the layout for each spinner row, popupBackground is its dropdown background,
     * and icon is its arrow drawable.
     */
    class Spinner(private val itemLayout: Int, private val popupBackground: Int, private val icon: Int) {
        fun itemLayoutRes() = itemLayout
        fun popupBackgroundRes() = popupBackground
        fun iconRes() = icon
    }

    /**
     * The divider colour and height can be null, and their accessors return that null unchanged.
     */
    class Detail(private val labelFont: Int, private val labelColor: Int, private val valueFont: Int, private val valueColor: Int,
                 private val dividerColor: Int?, private val dividerHeight: Int?) {
        fun labelFontRes() = labelFont
        fun labelColorRes() = labelColor
        fun valueFontRes() = valueFont
        fun valueColorRes() = valueColor
        fun dividerColorRes() = dividerColor
        fun dividerHeightRes() = dividerHeight
    }

    /**
     * Unlike the other holders, Styles exposes its ids as public fields, with no accessors.
     */
    class Styles(val titleFont: Int, val headerLayout: Int, val itemLayout: Int, val detailItemLayout: Int, val creditedIcon: Int,
                 val pendingIcon: Int, val expandUpIcon: Int, val expandDownIcon: Int)

    /** The campaign lists' layouts: header row, its spinner items, campaign rows and the sort sheet. */
    class Offers(private val header: Int, private val spinnerItem: Int, private val offer: Int, private val multiReward: Int,
                 val sortDialog: Int) {
        fun headerLayout() = header
        fun spinnerItemLayout() = spinnerItem
        fun offerLayout() = offer
        fun multiRewardLayout() = multiReward
    }

    /**
     * Reads the one public field of the private Offers group.
     */
    fun sortDialogLayout() = offers.sortDialog
    fun placeholderDrawable() = placeholderImage
    /**
     * headerStyle and offerStyle return the same Offers object, and callers pick the layout they
     * need from its accessors.
     */
    fun headerStyle() = offers
    fun offerStyle() = offers
    /**
     * Together with header, body, spinner and detail, this is the only way to reach the private
     * constructor values.
     */
    fun iconRes() = iconRes
    fun header() = header
    fun body() = body
    fun spinner() = spinner
    fun detail() = detail
}
