package app.consent

import app.settings.PrefKey
import offerwall.providers.OfferProviderType

/**
 * The user's consent to the offerwalls' data use, kept in [PrefKey.gdprConsent], and the titles
 * of the walls that ask for it.
 */
object ConsentProvider {
    private var titles: Map<OfferProviderType, String> = emptyMap()

    /**
     * Until showConsent runs, the check reads the stored preference and a request does nothing.
     */
    var grantedCheck: () -> Boolean = ::hasUserConsent
        private set

    var requestConsent: () -> Unit = {}
        private set

    fun hasUserConsent(): Boolean = PrefKey.gdprConsent.boolean

    fun providerKeys(): Map<OfferProviderType, String> = titles

    /**
     * Keeps the walls' titles and what a request for consent does: a user who asks for the
     * walls gives the consent, and onGranted runs.
     */
    fun showConsent(granted: () -> Boolean, onGranted: () -> Unit, titles: Map<OfferProviderType, String>) {
        this.titles = titles
        grantedCheck = granted
        // Consent is stored only when the given check reports it missing, and onGranted runs
        // either way.
        requestConsent = {
            if (!granted()) PrefKey.gdprConsent.boolean = true
            onGranted()
        }
    }
}
