package app.ads

/**
 * Hears how a rewarded video goes.
 */
interface AdCallback {
    fun onAdShown(placementId: String?) {}

    /**
     * Required, while the load and show hooks default to doing nothing.
     */
    fun onRewardGranted()

    fun onAdSkipped()

    fun onAdFailed()

    fun onAdLoaded(placementId: String?) {}

    fun onAdLoadFailed(message: String?) {}
}
