package prefs

import android.view.Gravity
import com.google.gson.Gson
import com.imaylike.mncoins.R
import model.OfferItem

/**
 * What the Monlix screens look up by name: the tabs of the shell, the themes, the status filters
 * of the transactions and their colours by theme and status.
 */
object AppServiceLocator {
    /**
     * This is the only theme, under the key "default". themes() and registry() both return it, so
     * any other theme name finds nothing.
     */
    private val theme = OfferConfig(
        OfferConfig.Icons(R.drawable.ic_close, null, R.drawable.ic_menu_account, null, 8),
        OfferConfig.Background(BackgroundType.SOLID, R.color.monlix_header, null),
        R.drawable.ic_menu_account, R.color.monlix_accent, R.drawable.ic_menu_payouts, OfferConfig.Badge(R.color.monlix_accent),
        R.drawable.ic_menu_payouts,
        OfferConfig.Header(R.drawable.ic_menu_account, R.color.monlix_header, Gravity.CENTER, R.font.monlix_font,
            R.dimen.monlix_title, R.color.monlix_text, true, R.color.monlix_text, R.font.monlix_font),
        OfferConfig.Body(R.font.monlix_font, R.dimen.monlix_body, R.color.monlix_text, R.font.monlix_font, R.dimen.monlix_body,
            R.color.monlix_text, null),
        OfferConfig.Spinner(android.R.layout.simple_spinner_item, R.color.monlix_header, R.drawable.ic_down),
        OfferConfig.Detail(R.font.monlix_font, R.color.monlix_text, R.font.monlix_font, R.color.monlix_text, R.color.monlix_accent, null),
        OfferConfig.Styles(R.font.monlix_font, R.layout.monlix_transaction, R.layout.monlix_transaction_goals,
            R.layout.monlix_transaction_goal, R.drawable.ic_check, R.drawable.ic_close, R.drawable.ic_up, R.drawable.ic_down),
        R.drawable.ic_empty,
        OfferConfig.Offers(R.layout.monlix_offers_header, android.R.layout.simple_spinner_item, R.layout.monlix_offer,
            R.layout.monlix_offer_rewards, R.layout.monlix_sort_dialog),
    )
    /**
     * NONE has no radio button, so looking it up gives null.
     */
    private val sortRadioIds = mapOf(SortFilter.HIGHEST_PAYOUT to R.id.sortHighest, SortFilter.LOWEST_PAYOUT to R.id.sortLowest)

    /** How a campaign list is sorted; NONE keeps the config's order. */
    enum class SortFilter { NONE, HIGHEST_PAYOUT, LOWEST_PAYOUT }
    /**
     * Each status pairs its background colour with its text colour.
     */
    private val statuses = mapOf(
        "pending" to (R.color.monlix_pending to R.color.monlix_text),
        "credited" to (R.color.monlix_accent to R.color.monlix_text),
        "rejected" to (R.color.monlix_rejected to R.color.monlix_text),
    )

    /** The tabs by the names of the config's tabsOrder, as the tab adapter keys them. */
    fun fragmentIds() = mapOf("all" to 0, "active" to 1, "completed" to 2)

    fun registry(): Map<String?, Any> = mapOf("default" to theme)

    fun themes(): Map<String?, OfferConfig> = mapOf("default" to theme)

    /** The transactions' status filters; "All" keeps every status. */
    fun filterLabels() = listOf("All", "Pending", "Credited", "Rejected")

    fun getRadioIdsByFilter() = sortRadioIds

    /**
     * This is the inverse of sortRadioIds, so it holds every filter only while the radio ids stay
     * distinct.
     */
    fun getFiltersByRadioId() = sortRadioIds.entries.associate { it.value to it.key }

    /** The platform filters of the campaign lists, as app.history's labelMap keys them. */
    fun getPlatforms() = listOf("All offers", "Android")

    /** A campaign as the details screen reads it. */
    fun encodeCampaign(offer: OfferItem): String = Gson().toJson(offer)

    /**
     * Keyed by theme, then by status. A status other than these three gives null.
     */
    fun backgroundColors() = mapOf("default" to statuses.mapValues { it.value.first })

    fun textColors() = mapOf("default" to statuses.mapValues { it.value.second })
}
