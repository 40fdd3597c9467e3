/*
 * Turns Unity rewarded-ad events into AdState updates for AdStatusListener objects. Load results,
 * which arrive through controllerListener after startListening, and the reward, failure and skip
 * callbacks all pass through setState. setState records the current state and queues it. Queued
 * states reach listeners in batches once any are attached. The controller is looked up only in
 * onViewCreated.
 */
package app.rewards

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.ads.AdCallback
import app.auth.provider.LoginProvider
import app.localization2.SynchronizedSet
import app.rewards2.UnityAdsProvider
import com.ixritec.common.gui.base.ActivityDelegate
import com.ixritec.common.gui.base.BaseActivity
import offerwall.providers.OfferProviderManager
import offerwall.providers.OfferProviderType

internal class RewardedAdFragment(baseActivity: BaseActivity<*>, private val offerManager: OfferProviderManager) : ActivityDelegate() {
    private var unityAdsController: UnityAdsProvider? = null
    private var baseActivity: BaseActivity<*>? = baseActivity
    @Suppress("PrivatePropertyName")
    private val adListener = object : AdCallback {
        override fun onRewardGranted() {
            setState(AdState.AD_WATCHED)
        }

        override fun onAdFailed() {
            setState(AdState.AD_ERROR)
        }

        override fun onAdSkipped() {
            setState(AdState.AD_SKIPPED)
        }
    }

    @Suppress("PrivatePropertyName")
    private val controllerListener = object : LoginProvider.StateListener {
        override fun onFinished(provider: LoginProvider, result: Boolean) {
            if (provider is UnityAdsProvider) {
                val newState = if (result) AdState.READY_TO_SHOW else AdState.NOT_READY_TO_SHOW
                setState(newState)
            }
        }

        override fun onLoggedInChanged(provider: LoginProvider, isLoggedIn: Boolean) {}

        override fun onLoadingChanged(provider: LoginProvider, isLoading: Boolean) {}
    }

    private var adState: AdState = AdState.NOT_READY_TO_SHOW

    private val listeners = SynchronizedSet<AdStatusListener>()

    private fun setState(state: AdState) {
        adState = state
        // The state is queued under the lock flushPendingStates uses, then flushed at once. If no
        // listener is attached, it waits for addListener.
        synchronized(pendingStates) { pendingStates.add(state) }
        flushPendingStates()
    }

    // Delivers queued states once at least one listener is attached
    private fun flushPendingStates() {
        synchronized(pendingStates) {
            // Listeners get this copy, so the list they received stays intact when the queue is
            // cleared. Example: with no listener, showAd queues AD_WATCHING after the initial
            // NOT_READY_TO_SHOW, and a later addListener delivers both in one list.
            val copy = ArrayList(pendingStates)
            if (copy.isNotEmpty() && listeners.isNotEmpty()) {
                listeners.forEachItem { it.onStatusChanged(copy) }
                pendingStates.clear()
            }
        }
    }

    override fun onViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) {
        offerManager.setUseCallbacks(true)
        // The cast throws if the UNITYADS provider is not a UnityAdsProvider.
        unityAdsController = offerManager.getProvider(OfferProviderType.UNITYADS) as UnityAdsProvider
    }

    override fun onDetach() {
        baseActivity = null
    }

    fun addListener(statusListener: AdStatusListener) {
        listeners.add(statusListener)
        unityAdsController?.addAdListener(adListener)
        flushPendingStates()
    }

    fun showAd() {
        setState(AdState.AD_WATCHING)
        unityAdsController?.showAd(baseActivity)
    }

    fun removeListener(statusListener: AdStatusListener) {
        // During AD_WATCHING both listeners stay registered, so the watched, skipped or failed
        // result still arrives.
        if (adState != AdState.AD_WATCHING) {
            listeners.remove(statusListener)
            unityAdsController?.removeAdListener(adListener)
        }
    }

    /**
     * A null controller yields false.
     */
    val isAdAvailable get() = unityAdsController?.isLoading == false && unityAdsController?.isInteractive == true

    fun startListening() {
        offerManager.addStateListener(controllerListener)
    }

    fun stopListening() {
        offerManager.removeStateListener(controllerListener)
    }

    val canShowAd get() = unityAdsController?.isLoading != false

    fun onWaitingTimedOut() {
        setState(AdState.AD_WAITING_TIMEOUT)
    }

    companion object {
        // Shared by all instances; holds states until a listener receives them
        private var pendingStates = mutableListOf(AdState.NOT_READY_TO_SHOW)
    }
}
