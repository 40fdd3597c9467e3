// Stand-in for the Unity Ads SDK, an ad service that can't be reached here: initialising with a
// game id succeeds, the rewarded placement loads at once, and showing it opens the stand-in video
// screen, whose outcome (watched, skipped or failed) reaches the show listener.
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import com.unity3d.services.ads.adunit.AdUnitActivity
import standin.StandInScreen

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()

    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)

    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)
    fun onUnityAdsShowClick(placementId: String?)
}

class UnityAdsShowOptions

object UnityAds {
    enum class UnityAdsInitializationError { INVALID_ARGUMENT }
    enum class UnityAdsLoadError { NOT_INITIALIZED }
    enum class UnityAdsShowError { NOT_READY, VIDEO_PLAYER_ERROR }
    enum class UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    private var initialized = false
    private val loaded = mutableSetOf<String>()

    /**
     * testMode is ignored here, whereas Unity Ads serves test ads with it.
     */
    fun initialize(context: Context?, gameId: String?, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        initialized = context != null && !gameId.isNullOrEmpty()
        StandInScreen.post {
            if (initialized) listener.onInitializationComplete()
            else listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "no game id")
        }
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) = StandInScreen.post {
        if (initialized) {
            loaded.add(placementId)
            listener.onUnityAdsAdLoaded(placementId)
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NOT_INITIALIZED, "not initialized")
        }
    }

    fun show(activity: Activity?, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        if (activity == null || !loaded.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not loaded")
            return
        }
        // This never reports a click, whereas Unity Ads does so through onUnityAdsShowClick.
        listener.onUnityAdsShowStart(placementId)
        StandInScreen.open(activity, "Unity Ads $placementId", video = true, screen = AdUnitActivity::class.java) { outcome ->
            when (outcome) {
                StandInScreen.Outcome.COMPLETED -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
                StandInScreen.Outcome.SKIPPED, StandInScreen.Outcome.CLOSED -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.SKIPPED)
                StandInScreen.Outcome.FAILED -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.VIDEO_PLAYER_ERROR, "playback failed")
            }
        }
    }
}
