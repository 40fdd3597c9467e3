// Stand-in for the AdGate Media SDK, an offerwall ad service that can't be reached here: loading
// the wall for an app id succeeds at once, and showing it opens the stand-in offerwall screen.
package com.adgatemedia.sdk.classes

import android.content.Context
import standin.StandInScreen

class AdGateMedia private constructor() {
    private var loadedFor: String? = null

    fun setDebugMode(debug: Boolean) {}

    fun loadOfferWall(context: Context, appId: String, userId: String?, parameters: HashMap<String, String>,
                      onLoaded: () -> Unit, onFailed: (String?) -> Unit) = StandInScreen.post {
        if (userId.isNullOrEmpty()) onFailed("no user id") else {
            loadedFor = appId
            onLoaded()
        }
    }

    fun showOfferWall(context: Context, onClosed: () -> Unit) {
        StandInScreen.open(context, "AdGate offerwall $loadedFor") { onClosed() }
    }

    companion object {
        private var instance: AdGateMedia? = null

        fun initializeSdk(context: Context) {
            if (instance == null) instance = AdGateMedia()
        }

        fun getInstance() = instance!!
    }
}
