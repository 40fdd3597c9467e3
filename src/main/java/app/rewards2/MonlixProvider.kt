/*
 * Opens a survey wall through AppRegistry. doLogin passes the settings "appId" to startSurvey,
 * which launches an AppRegistry request only when both the app id and the user id are non-null. It
 * records the outcome in started and in the logged-in state. started then drives isAutoFinish,
 * while canHandle shows the AppRegistry screen and clears the loading state that onResume and a
 * successful start set.
 */
package app.rewards2

import app.auth.provider.LoginProvider
import app.resources2.AppRegistry
import android.app.Activity
import android.content.Intent
import offerwall.providers.OfferProviderType

class MonlixProvider : LoginProvider() {

    private var started = false
    /**
     * Stored even when the launch is skipped, so isValid compares against the last id it was
     * given, null included.
     */
    private var appId: String? = null

    override val type: OfferProviderType get() = OfferProviderType.MONLIX

    override val isSupported: Boolean get() = false

    override val isInteractive: Boolean get() = false

    override fun createIntent(activity: Activity?): Intent? = null

    override fun requiresConfirmation(): Boolean = true

    override fun onResume(activity: Activity?) {
        notifyLoadingChanged(true)
    }

    override fun canHandle(context: Activity): Boolean {
        AppRegistry.show(context)
        notifyLoadingChanged(false)
        return true
    }

    override fun isAutoFinish(): Boolean = started

    override fun doLogin(
        context: Activity, userId: String?,
        settings: Map<String, String>?
    ) {
        startSurvey(context, userId, settings!!["appId"])
    }

    override fun isValid(settings: Map<String, String>?): Boolean {
        // Example: stored "x" with settings "x" gives false, settings "y" gives true; nothing
        // stored gives true.
        return appId == null || appId != settings!!["appId"]
    }

    fun startSurvey(context: Activity, userId: String?, appId: String?) {
        this.appId = appId
        if (appId != null && userId != null) {
            AppRegistry.Request()
                .setAppId(appId)
                .setUserId(userId)
                .launch(context)
            started = true
            updateLoggedIn(true)
            notifyLoadingChanged(true)
        } else {
            // A null app id or user id leaves started false, so isAutoFinish reports false.
            started = false
            updateLoggedIn(false)
        }
    }
}
