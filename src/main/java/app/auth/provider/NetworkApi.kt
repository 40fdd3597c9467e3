package app.auth.provider

import android.app.Activity
import offerwall.providers.OfferProviderType

/**
 * A provider that names its parts as the SDK adapters do: [network] is its type, [needLogin]
 * tells whether its settings ask for a new login, and the host's stop reaches [onActivityStop].
 */
abstract class NetworkApi : LoginProvider() {
    abstract val network: OfferProviderType

    abstract val requiresConfirmation: Boolean

    /**
     * Defaults to true, so through isValid every provider asks for a login unless it overrides
     * this.
     */
    open fun needLogin(parameters: Map<String, String>?): Boolean = true

    open fun onActivityStop(activity: Activity?) {}

    override val type: OfferProviderType get() = network

    override fun requiresConfirmation() = requiresConfirmation

    override fun isValid(params: Map<String, String>?) = needLogin(params)

    // The manager hands the host's stop on as onCreate.
    override fun onCreate(activity: Activity?) = onActivityStop(activity)
}
