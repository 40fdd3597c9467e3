// Stand-in for the Fyber offerwall SDK, an ad service that can't be reached here: a session hands
// back the intent of the stand-in offerwall screen for the app id that OfferBuilder started.
package offers

import android.app.Activity
import android.content.Intent
import standin.StandInScreen

class RequestError(val description: String)

interface OfferCallback {
    fun onIntentReceived(intent: Intent)

    fun onRequestError(requestError: RequestError)
}

class Session private constructor(private val callback: OfferCallback) {
    fun start(activity: Activity?) {
        val appId = builder.OfferBuilder.startedAppId
        StandInScreen.post {
            if (activity == null || appId == null) callback.onRequestError(RequestError("offerwall not started"))
            else callback.onIntentReceived(Intent(activity, StandInScreen::class.java).putExtra("title", "Fyber offerwall $appId"))
        }
    }

    companion object {
        fun create(callback: OfferCallback) = Session(callback)
    }
}
