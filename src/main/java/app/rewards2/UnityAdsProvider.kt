/*
 * Drives Unity Ads rewarded video through the LoginProvider contract. doLogin initializes the SDK
 * with the appId as game id and the token as server id, and the init result becomes the logged-in
 * status. Loads are requested through onStop. AdListenerHub receives both load and show callbacks,
 * tracks whether the fixed placement is loaded, and forwards each event to registered AdCallback
 * listeners. Availability needs both adLoaded and active, and active is cleared while the SDK's
 * AdUnitActivity exists, which is seen only if getLifecycleCallbacks is registered. After a
 * completed or failed show, or a failed load, another load is requested.
 */
package app.rewards2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.auth.provider.LoginProvider
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.ads.metadata.PlayerMetaData
import com.unity3d.services.ads.adunit.AdUnitActivity
import offerwall.providers.OfferProviderType
import logging.Logger
import app.ads.AdCallback

class UnityAdsProvider : LoginProvider() {

    private val network = OfferProviderType.UNITYADS
    private val supported = true
    /**
     * The only placement loaded and shown. onUnityAdsAdLoaded treats a load as ready only for this
     * id.
     */
    private val placementId = "rewardedVideo"

    /**
     * False while an AdUnitActivity is alive. It starts true, so a loaded ad counts as available
     * before any ad has played.
     */
    private var active = true
    private var ready = false
    private var adLoaded = false
    private var gameId: String? = null
    private var supportsReward = false
    /**
     * Sent as the player's server id in PlayerMetaData before each show.
     */
    private var serverId: String? = null

    private val adListener = AdListenerHub()
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Compares exact classes, so a subclass of AdUnitActivity is not matched.
            if (activity.javaClass == AdUnitActivity::class.java) {
                active = false //playing ads disables it
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity.javaClass == AdUnitActivity::class.java) {
                active = true //ads closed, enable it again
                // Republishes availability, which is true again only if an ad is still marked
                // loaded.
                updateAvailability(isInteractive)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityResumed(activity: Activity) {
        }
    }

    override val type: OfferProviderType get() {
        return network
    }

    override val isSupported: Boolean get() {
        return supported
    }

    override fun isAutoFinish(): Boolean {
        return ready
    }

    override fun requiresConfirmation(): Boolean {
        return supportsReward
    }

    override fun canHandle(context: Activity): Boolean {
        return true
    }

    /**
     * Both conditions must hold: an ad is loaded for the placement and no ad screen is open.
     */
    override val isInteractive: Boolean get() {
        return adLoaded && active
    }

    override fun doLogin(context: Activity, token: String?, serverParams: Map<String, String>?) {
        initUnityAds(context, token, serverParams!!["appId"])
    }

    /**
     * Each stop requests a new load of the placement. The hub also calls this with null to reload
     * after a show or a failure.
     */
    override fun onStop(context: Activity?) {
        UnityAds.load(placementId, adListener)
    }

    override fun createIntent(context: Activity?): Intent? {
        return null
    }

    fun initUnityAds(context: Activity?, serverId: String?, gameId: String?) {
        this.gameId = gameId
        this.serverId = serverId
        val listener = object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                applyInitResult(true)
            }

            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
                Logger.error("cant initialize UnityAds cause ${error?.name}: $message")
                applyInitResult(false)
            }
        }
        // Test mode is off. No load is requested here; loads come only through onStop.
        UnityAds.initialize(context?.applicationContext, gameId, false, listener)
    }

    fun showAd(activity: Activity?) {
        // Does nothing when no ad is loaded or an ad screen is already open.
        if (!isInteractive) {
            return
        }
        // The server id metadata is committed before show is called.
        val metadata = PlayerMetaData(activity)
        metadata.setServerId(serverId)
        metadata.commit()
        UnityAds.show(activity, placementId, UnityAdsShowOptions(), adListener)
    }

    fun addAdListener(listener: AdCallback) {
        adListener.addListener(listener)
    }

    fun removeAdListener(listener: AdCallback) {
        adListener.removeListener(listener)
    }

    /**
     * Must be registered with the Application for active to ever change; otherwise it stays true.
     */
    fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
        return lifecycleCallbacks
    }

    private fun updateAvailability(available: Boolean) {
        notifyFinished(available)
    }

    private fun setAdLoaded(loaded: Boolean) {
        adLoaded = loaded
    }

    private fun applyInitResult(success: Boolean) {
        updateLoggedIn(success)
    }

    private fun getPlacementId() = placementId

    /**
     * One object serves as both load and show listener, so every load and show call in this class
     * reports here. Each iteration over listeners holds the list's lock.
     */
    private inner class AdListenerHub : IUnityAdsLoadListener, IUnityAdsShowListener {
        private val listeners = ArrayList<AdCallback>()

        override fun onUnityAdsShowStart(placementId: String?) {
            // A null placement notifies no listener.
            placementId?.let {
                synchronized(listeners) {
                    listeners.forEach {
                        it.onAdShown(placementId)
                    }
                }
            }
        }

        override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
            synchronized(listeners) {
                listeners.forEach {
                    // Each listener gets one call per completion, and a null state is reported to
                    // it as a failure.
                    when (state) {
                        UnityAds.UnityAdsShowCompletionState.COMPLETED -> it.onRewardGranted()
                        UnityAds.UnityAdsShowCompletionState.SKIPPED -> it.onAdSkipped()
                        null -> it.onAdFailed()
                    }
                }
            }
            // The shown ad is used up. The next load runs after the listeners, so it starts only once
            // the completion has been reported.
            setAdLoaded(false)
            onStop(null)
        }

        override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
            // Unlike completion, the reload is requested before listeners hear of the failure, and
            // adLoaded is left unchanged.
            onStop(null)
            synchronized(listeners) {
                listeners.forEach {
                    it.onAdFailed()
                }
            }
        }

        override fun onUnityAdsAdLoaded(placementId: String?) {
            // A load for any other placement marks the ad as not loaded. For example,
            // "interstitial" gives false while "rewardedVideo" gives true.
            setAdLoaded(placementId == getPlacementId())
            // isInteractive also needs active, so a load that finishes while an ad screen is open
            // is reported as unavailable.
            updateAvailability(isInteractive)
            placementId?.let {
                synchronized(listeners) {
                    listeners.forEach {
                        it.onAdLoaded(placementId)
                    }
                }
            }
        }

        override fun onUnityAdsShowClick(placementId: String?) {
        }

        /**
         * Clears the loaded flag, publishes unavailability and requests another load at once, then
         * passes the SDK message to listeners.
         */
        override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
            setAdLoaded(false)
            updateAvailability(isInteractive)
            onStop(null)
            synchronized(listeners) {
                listeners.forEach {
                    it.onAdLoadFailed(message)
                }
            }
        }

        fun addListener(listener: AdCallback) {
            // Registering the same listener twice has no effect.
            if (listeners.contains(listener)) return
            synchronized(listeners) {
                listeners.add(listener)
            }
        }

        /**
         * Removing a listener that was never added does nothing.
         */
        fun removeListener(listener: AdCallback) {
            synchronized(listeners) {
                listeners.remove(listener)
            }
        }

    }
}
