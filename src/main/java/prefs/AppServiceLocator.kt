package prefs

import android.view.Gravity
import com.imaylike.mncoins.R

/**
 * What the Monlix screens look up by name: the tabs of the shell, the themes, the status filters
 * of the transactions and their colours by theme and status.
 */
object AppServiceLocator {
    private val theme = OfferConfig(
        OfferConfig.Icons(R.drawable.ic_close, null, R.drawable.ic_menu_account, null, 8),
        OfferConfig.Background(BackgroundType.SOLID, null, R.color.monlix_header),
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
    )
    private val statuses = mapOf(
        "pending" to (R.color.monlix_pending to R.color.monlix_text),
        "credited" to (R.color.monlix_accent to R.color.monlix_text),
        "rejected" to (R.color.monlix_rejected to R.color.monlix_text),
    )

    /** The tabs by the names of the config's tabsOrder, with the loading screen's ids. */
    fun fragmentIds() = mapOf("surveys" to 0, "offers" to 1, "ads" to 2)

    fun registry(): Map<String?, Any> = mapOf("default" to theme)

    fun themes(): Map<String?, OfferConfig> = mapOf("default" to theme)

    /** The transactions' status filters; "All" keeps every status. */
    fun filterLabels() = listOf("All", "Pending", "Credited", "Rejected")

    fun backgroundColors() = mapOf("default" to statuses.mapValues { it.value.first })

    fun textColors() = mapOf("default" to statuses.mapValues { it.value.second })
}
