/*
 * A provider with no SDK and no stored state: login only marks it logged in, every settings map is
 * valid, createIntent gives no intent, and canHandle requests consent and always reports success,
 * so isAutoFinish is always true.
 */
package app.rewards2

import app.auth.provider.LoginProvider
import android.app.Activity
import android.content.Intent
import offerwall.providers.OfferProviderType
import app.consent.ConsentProvider

class MiniGamesProvider : LoginProvider() {

    override val type: OfferProviderType get() = OfferProviderType.MINI_GAMES

    override val isSupported: Boolean get() = false

    override val isInteractive: Boolean get() = false

    override fun createIntent(activity: Activity?): Intent? = null

    override fun requiresConfirmation(): Boolean = true

    override fun onResume(activity: Activity?) {

    }

    override fun canHandle(context: Activity): Boolean {
        // Consent is requested again on each canHandle call, and the result is not checked before
        // returning true.
        ConsentProvider.requestConsent.invoke()
        return true
    }

    override fun isAutoFinish(): Boolean = true

    override fun doLogin(
        context: Activity, userId: String?,
        settings: Map<String, String>?
    ) {
        updateLoggedIn(true)
    }

    override fun isValid(settings: Map<String, String>?): Boolean {
        return true
    }
}
