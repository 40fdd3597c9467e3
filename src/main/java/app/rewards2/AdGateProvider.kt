/*
 * Wraps the AdGate Media offer wall SDK as a LoginProvider. doLogin stores the server's appId,
 * keeps the token as the placement, and initializes the SDK singleton on the first call. onResume
 * loads the wall on the UI thread and canHandle shows it. The SDK callbacks then set
 * rewardGranted, isEnabled and the loading notification. Closing the wall clears the reward flag
 * and calls onResume again, so a new wall is loaded after each showing. canHandle and
 * loadOfferWall dereference adGateMedia and appId with !!, so doLogin must run before either of
 * them.
 */
package app.rewards2

import android.app.Activity
import android.content.Intent
import app.auth.provider.LoginProvider
import com.adgatemedia.sdk.classes.AdGateMedia
import offerwall.providers.OfferProviderType

class AdGateProvider : LoginProvider() {

    private val providerType = OfferProviderType.ADGATE

    /**
     * Null until the first initAdGate call, then reused by every later login.
     */
    private var adGateMedia : AdGateMedia? = null
    private var appId: String? = null
    private var placement: String? = null
    /**
     * Set only by the reward callback and cleared on error or close; isAutoFinish reads it.
     */
    private var rewardGranted = false

    override val type: OfferProviderType get() {
        return providerType
    }

    override val isSupported: Boolean get() {
        return false
    }

    override fun isAutoFinish(): Boolean {
        return adGateMedia != null && rewardGranted
    }

    /**
     * True when no appId is stored yet or params carry a different one. For example, stored "a"
     * with params appId "b" gives true, and "a" with "a" gives false. params is dereferenced only
     * once an appId is stored.
     */
    override fun isValid(params: Map<String, String>?): Boolean {
        return appId == null || appId != params!!["appId"]
    }

    override fun requiresConfirmation(): Boolean {
        return true
    }

    override fun canHandle(context: Activity): Boolean {
        // The close callback restarts the load cycle through onOfferWallClosed.
        adGateMedia!!.showOfferWall(context) {
            onOfferWallClosed(context)
        }
        return true
    }

    override fun doLogin(context: Activity, token: String?, serverParams: Map<String, String>?) {
        // The token is passed on as the placement.
        initAdGate(context, token, serverParams!!["appId"])
    }

    override val isInteractive: Boolean get() {
        return false
    }

    override fun createIntent(context: Activity?): Intent? {
        return null
    }

    override fun onResume(context: Activity?) {
        context?.runOnUiThread {
            loadOfferWall(context)
        }
    }

    fun initAdGate(context: Activity, placement: String?, appId: String?) {
        this.appId = appId
        this.placement = placement
        // The SDK is set up only on the first call; later calls just replace appId and placement.
        if (adGateMedia == null) {
            AdGateMedia.initializeSdk(context)
            val instance = AdGateMedia.getInstance()
            instance.setDebugMode(false)
            adGateMedia = instance
        }

        // Logged in whenever any appId was supplied, whether or not it matches the stored one.
        updateLoggedIn(appId != null)
    }

    private fun loadOfferWall(context: Activity) {
        isEnabled = true
        // Passes an empty extra-parameter map; the first lambda handles the reward and the second
        // the error.
        adGateMedia!!.loadOfferWall(context, appId!!, placement, HashMap<String, String>(), {
            onOfferWallReward()
        }, {
            onOfferWallError(it)
        })
    }

    private fun onOfferWallError(error: String?) {
        rewardGranted = false
        isEnabled = false
        notifyLoadingChanged(false)
    }

    private fun onOfferWallReward() {
        rewardGranted = true
        isEnabled = false
        notifyLoadingChanged(true)
    }

    /**
     * Clears the reward before reloading, so isAutoFinish is false until the next reward arrives.
     */
    private fun onOfferWallClosed(context: Activity) {
        rewardGranted = false
        notifyLoadingChanged(false)
        onResume(context)
    }
}
