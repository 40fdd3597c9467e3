package app.resources2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.tools.AppContextHolder
import campaign.CampaignGoalStore
import telvaTec.SurveyDatabase
import telvaTec.SurveyRepository

/**
 * The entry of the Monlix offerwall screens: [Request] keeps the app and user ids where the
 * screens read them, and [show] opens the loading screen; the repositories hold the lists of its
 * pages.
 */
object AppRegistry {
    const val PREFERENCES = "MONLIX_SHARED_PREFERENCES"
    /**
     * Started by class name, so a missing activity shows up only at start time, as
     * ActivityNotFoundException.
     */
    private const val LOADING_SCREEN = "com.sysalin.ui.activities.LoadingScreenActivity"
    /**
     * Lazy, so the database is built on the first getSurveysRepository call.
     */
    private val surveys by lazy { SurveyRepository(SurveyDatabase(AppContextHolder.getAppContext())) }
    private val offers = CampaignGoalStore()
    private val ads = CampaignGoalStore()

    fun show(context: Context) {
        context.startActivity(Intent().setClassName(context, LOADING_SCREEN))
    }

    fun getSurveysRepository() = surveys

    fun getOffersRepository() = offers

    fun getAdsRepository() = ads

    class Request {
        private var appId: String? = null
        private var userId: String? = null

        fun setAppId(appId: String) = apply { this.appId = appId }

        fun setUserId(userId: String) = apply { this.userId = userId }

        /**
         * Only saves the ids; nothing is opened here. A null id removes its key.
         */
        fun launch(context: Context) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("MONLIX_APP_ID", appId).putString("MONLIX_USER_ID", userId).apply()
        }
    }
}
