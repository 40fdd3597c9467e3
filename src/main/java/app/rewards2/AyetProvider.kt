/*
 * Adapts the ayeT Studios publisher SDK to the LoginProvider contract. doLogin hands the token,
 * appId, appKey and placement from the server params to initAyet, which stores appId and
 * placement. initAyet starts the SDK only while AyetSdk.isInitialized reports false. The SDK's
 * balance callbacks then report login and loading status. canHandle opens the offer wall for the
 * stored placement, and the SDK's own initialized flag drives isAutoFinish.
 */
package app.rewards2

import android.app.Activity
import android.content.Intent
import app.auth.provider.LoginProvider
import com.ayetstudios.publishersdk.AyetSdk
import com.ayetstudios.publishersdk.messages.SdkUserBalance
import offerwall.providers.OfferProviderType

class AyetProvider : LoginProvider() {
    private var placement: String? = null
    private var appId: String? = null

    override val type: OfferProviderType get() {
        return OfferProviderType.AYET
    }

    override val isSupported: Boolean get() {
        return false
    }

    /**
     * Follows the SDK's initialized state, not any field of this class.
     */
    override fun isAutoFinish(): Boolean {
        return AyetSdk.isInitialized()
    }

    /**
     * True when nothing is stored yet or when either appId or placement differs from params.
     * params is dereferenced only when appId is set.
     */
    override fun isValid(params: Map<String, String>?): Boolean {
        return appId == null || appId != params!!["appId"] || placement != params["placement"]
    }

    override fun requiresConfirmation(): Boolean {
        return true
    }

    override fun canHandle(context: Activity): Boolean {
        // Passes the application rather than the activity, together with the stored placement.
        AyetSdk.showOfferwall(context.application, placement)
        return true
    }

    override fun doLogin(context: Activity, token: String?, serverParams: Map<String, String>?) {
        initAyet(context, token, serverParams!!["appId"], serverParams["appKey"], serverParams["placement"])
    }

    override val isInteractive: Boolean get() {
        return false
    }

    override fun createIntent(context: Activity?): Intent? {
        return null
    }

    /**
     * Left empty, so resuming triggers no reload here.
     */
    override fun onResume(context: Activity?) {
    }

    fun initAyet(context: Activity, token: String?, appId: String?, appKey: String?, placement: String?) {
        this.appId = appId
        this.placement = placement
        // When the SDK is already initialized, a repeat login only updates the stored appId and
        // placement and registers no new callback.
        if (!AyetSdk.isInitialized()) {
            AyetSdk.init(context.application, token, object : com.ayetstudios.publishersdk.interfaces.UserBalanceCallback {
                // Failure reports logged-out but leaves the loading state untouched.
                override fun initializationFailed() {
                    applyBalanceStatus(false)
                }

                override fun userBalanceChanged(sdkUserBalance: SdkUserBalance) {
                }

                // Rechecks isInitialized and uses that single result for both login and loading
                // status.
                override fun userBalanceInitialized(sdkUserBalance: SdkUserBalance) {
                    val success = AyetSdk.isInitialized()
                    applyBalanceStatus(success)
                    applyOfferwallStatus(success)
                }
            }, appKey)
        }
    }

    private fun applyOfferwallStatus(success: Boolean) {
        notifyLoadingChanged(success)
    }

    private fun applyBalanceStatus(success: Boolean) {
        updateLoggedIn(success)
    }
}
