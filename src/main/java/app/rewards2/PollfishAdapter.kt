/*
 * Connects the Pollfish survey SDK to the NetworkApi contract. doLogin passes the "apiKey"
 * parameter to initPollfish, which initialises the SDK with this object as the listener for
 * survey-received, user-not-eligible and survey-not-available events. Those callbacks set
 * surveyAvailable, which isAutoFinish returns, and report availability through
 * notifyLoadingChanged. canHandle shows the survey UI.
 */
package app.rewards2

import app.auth.provider.NetworkApi
import offerwall.providers.OfferProviderType

import android.app.Activity
import android.content.Intent

import com.pollfish.Pollfish
import com.pollfish.builder.Params
import com.pollfish.callback.PollfishSurveyNotAvailableListener
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.PollfishUserNotEligibleListener
import com.pollfish.callback.SurveyInfo

class PollfishAdapter : NetworkApi(), PollfishSurveyReceivedListener,
    PollfishUserNotEligibleListener, PollfishSurveyNotAvailableListener {
    override val network: OfferProviderType get() = OfferProviderType.POLLFISH

    override fun createIntent(activity: Activity?): Intent? = null

    override val isSupported: Boolean get() = false
    override val isInteractive: Boolean get() = false

    override val requiresConfirmation: Boolean get() = true

    /**
     * The key and user from the last initPollfish call that got past its guard, kept so that
     * repeated logins with the same values do not initialise the SDK again.
     */
    private var apiKey:String? = null
    private var userId:String? = null

    override fun canHandle(context: Activity): Boolean {
        Pollfish.show(context)
        return true
    }

    override fun onPollfishSurveyReceived(survey: SurveyInfo?) {
        surveyAvailable = true
        notifyLoadingChanged(true)
    }

    override fun onUserNotEligible() {
        surveyAvailable = false
        // Unlike the not-available case, the not-eligible case also sets isLoading to true before
        // it reports no survey.
        isLoading = true
        notifyLoadingChanged(false) // currently not satisfy the screening conditions
    }

    private var surveyAvailable = false


    override fun doLogin(context: Activity, userId: String?, parameters: Map<String, String>?) {
        initPollfish(context,userId,parameters!!["apiKey"])
    }

    override fun isAutoFinish() = surveyAvailable

    override fun onPollfishSurveyNotAvailable() {
        surveyAvailable = false
        notifyLoadingChanged(false)
    }

    fun initPollfish(context: Activity,userId:String?,apiKey:String?) {
        // Initialises again unless the key and user both match, no failure is recorded and the
        // adapter is logged in. For example, the same key with a different user starts a new
        // initialisation.
        if (!(apiKey==this.apiKey&&userId==this.userId&&!hasFailed&&isLoggedIn()))
        {
            this.apiKey=apiKey
            this.userId=userId
            // A null key is still stored, but the adapter is marked logged out instead of being
            // initialised.
            if (apiKey==null)
                updateLoggedIn(false)
            else {
                var params = Params.Builder(apiKey)
                    .releaseMode(true)
                    .offerwallMode(true)
                    .rewardMode(true)
                    .pollfishSurveyReceivedListener(this)
                    .pollfishUserNotEligibleListener(this)
                    .pollfishSurveyNotAvailableListener(this)
                // The user id is attached as the request UUID only when it is present.
                if (userId!=null)
                    params = params.requestUUID(userId)
                Pollfish.initWith(context,params.build())
                updateLoggedIn(true)
            }
        }
    }
}
