package app.localization

import app.config.AppConfigStore

/**
 * Cybersport follows the loaded config, while auto payment is fixed off.
 */
object AppFeatures {
    // Users earn from their own streams when the config turns cybersport on.
    val isInfluencerOrCybersportStreamUsed: Boolean get() = AppConfigStore.isTwitchEnabled

    // Payouts come as gift codes that the user takes, never straight to the account.
    const val isAutoPaymentEnabled = false
}
