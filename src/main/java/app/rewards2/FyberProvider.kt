/*
 * Connects an offer wall through OfferBuilder and a Session whose callbacks come back to this
 * provider. doLogin passes the settings "appId" to startOfferwall, which stores it, starts the
 * builder with the user id, saves consent, creates the Session with this provider as its
 * OfferCallback and marks the provider logged in. The Session callbacks then either keep the
 * received launch intent or clear it, and canHandle, createIntent and isAutoFinish all depend on
 * that intent. onResume must come after startOfferwall, because it dereferences the session with
 * !!.
 */
package app.rewards2

import app.auth.provider.LoginProvider
import offers.OfferCallback
import offers.RequestError
import offers.Session
import android.app.Activity
import android.content.Intent
import offerwall.providers.OfferProviderType
import config.Config
import builder.OfferBuilder
import consent.Consent
import app.consent.ConsentProvider

class FyberProvider: LoginProvider(), OfferCallback {
	override val type: OfferProviderType = OfferProviderType.FYBER
	
	/**
	 * Set only by onIntentReceived and cleared by onRequestError; null means there is nothing to
	 * launch.
	 */
	private var launchIntent: Intent? = null
	private var appId: String? = null
	private var session: Session? = null
	
	override val isSupported: Boolean
		get() = false
	
	override val isInteractive: Boolean
		get() = false
	
	override fun onResume(activity: Activity?) {
		// Throws NullPointerException if the provider resumes before startOfferwall has created
		// the session.
		session!!.start(activity)
		isEnabled = true
	}
	
	override fun createIntent(activity: Activity?): Intent? {
		return launchIntent
	}
	
	override fun requiresConfirmation(): Boolean {
		return true
	}
	
	override fun canHandle(context: Activity): Boolean {
		var handled = false
		if (launchIntent != null) {
			context.startActivity(launchIntent)
			handled = true
		}
		return handled
	}
	
	override fun isAutoFinish(): Boolean {
		return launchIntent != null
	}
	
	override fun doLogin(
		context: Activity, userId: String?,
		settings: Map<String, String>?
	) {
		startOfferwall(context, userId, settings!!["appId"])
	}
	
	override fun isValid(settings: Map<String, String>?): Boolean {
		// Example: stored "a" with settings "a" gives false, settings "b" gives true, and nothing
		// stored gives true.
		return appId == null || appId != settings!!["appId"]
	}
	
	fun startOfferwall(context: Activity, userId: String?, appId: String?) {
		this.appId = appId
		Config.setLoggingEnabled(true)
		OfferBuilder.create(appId!!, context).setUserId(userId).start()
		Consent.save(ConsentProvider.grantedCheck.invoke(), context)
		session = Session.create(this)
		updateLoggedIn(true)
	}
	
	override fun onIntentReceived(intent: Intent) {
		launchIntent = intent
		isEnabled = false
		notifyLoadingChanged(true)
		// The ?. call skips the notification when no callback is set.
		callback?.onCompleted(this)
	}
	
	override fun onRequestError(requestError: RequestError) {
		isEnabled = false
		launchIntent = null
		notifyLoadingChanged(false)
	}
}
