// Stand-in for the Privonor SDK's entry, an offerwall ad service that can't be reached here:
// initialising with an app key and a user asks for usage access (the SDK's UsagePermissionManager)
// and succeeds once it is granted; its offerwall is the stand-in offerwall screen.
package io.privonor.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import standin.StandInScreen

interface PrivonorInitialisationListener {
    fun onInitialisationError(e: Exception)

    fun onInitialisationFinished()
}

object Privonor {
    class Options {
        var userId: String? = null
            private set

        fun setUserId(id: String?) = apply { userId = id }
    }

    private var initialized = false

    fun init(activity: Activity, appKey: String, options: Options, listener: PrivonorInitialisationListener) {
        initialized = false
        if (appKey.isEmpty() || options.userId == null) {
            return StandInScreen.post { listener.onInitialisationError(IllegalArgumentException("no app key or user")) }
        }
        UsagePermissionManager(object : PrivonorUsageManagerCallback {
            override fun onUsagePermissionAccepted() = StandInScreen.post {
                initialized = true
                listener.onInitialisationFinished()
            }

            override fun onUsagePermissionError(e: PrivonorException) = StandInScreen.post { listener.onInitialisationError(e) }
        }).requestUsagePermission(activity, PrivonorParams(appKey, options.userId))
    }

    fun isInitialized() = initialized

    fun canShowOfferwall(context: Context) = initialized

    fun getOfferwallIntent(context: Context): Intent {
        check(initialized) { "Privonor is not initialised" }
        return Intent(context, StandInScreen::class.java).putExtra("title", "Privonor offerwall")
    }
}
