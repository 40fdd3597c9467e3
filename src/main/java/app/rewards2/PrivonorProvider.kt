/*
 * Wraps Privonor SDK start-up and offerwall launch. doLogin keeps the Activity and calls initSdk
 * with the settings "appKey" and "appId"; the SDK is started only when both are present, and this
 * provider, as the initialisation listener, turns the result into its logged-in state. canHandle
 * asks the SDK for the offerwall intent and starts it. A failure sets openFailed, which turns off
 * requiresConfirmation and auto finish. Nothing in this class sets openFailed back to false, reset
 * included.
 */
package app.rewards2

import app.auth.provider.LoginProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import io.privonor.sdk.Privonor
import io.privonor.sdk.PrivonorInitialisationListener
import offerwall.providers.OfferProviderType

class PrivonorProvider : LoginProvider(), PrivonorInitialisationListener {
	override val type: OfferProviderType = OfferProviderType.PRIVONOR
	
	/**
	 * Set by doLogin and cleared by reset; it decides which check isAutoFinish uses.
	 */
	private var context: Context? = null
	
	private var appId: String? = null
	private var appKey: String? = null
	private var openFailed = false
	
	override val isSupported: Boolean
		get() = false
	
	override val isInteractive: Boolean
		get() = false
	
	override fun createIntent(activity: Activity?): Intent? {
		return null
	}
	
	override fun requiresConfirmation(): Boolean {
		return !openFailed
	}
	
	override fun onInitialisationError(e: Exception) {
		updateLoggedIn(false)
	}
	
	override fun onInitialisationFinished() {
		updateLoggedIn(true)
	}
	
	override fun canHandle(context: Activity): Boolean {
		var handled = false
		try {
			isEnabled = true
			// Any exception from getting or starting the intent sets openFailed, which also turns off
			// requiresConfirmation and auto finish.
			val intent = Privonor.getOfferwallIntent(context)
			context.startActivity(intent)
			isEnabled = false
			handled = true
		} catch (e: Exception) {
			openFailed = true
			isEnabled = false
		}
		return handled
	}
	
	fun hasOpenFailed(): Boolean {
		return openFailed
	}
	
	override fun isAutoFinish(): Boolean {
		if (context != null) {
			// we do have started
			return Privonor.isInitialized() && !openFailed && Privonor.canShowOfferwall(context!!)
		}
		// With no stored context, the result falls back to the login state that the initialisation
		// callbacks set.
		return isLoggedIn() && !openFailed;
	}
	
	fun initSdk(context: Activity, userId: String?, appKey: String?, appId: String?) {
		this.appKey = appKey
		this.appId = appId
		if (appId != null && appKey != null) {
			val privonorOptions = Privonor.Options().setUserId(userId)
			// appId must be present, but only appKey and the user id are passed to the SDK.
			Privonor.init(context, appKey, privonorOptions, this)
		} else {
			updateLoggedIn(false)
		}
	}
	
	override fun doLogin(
		context: Activity, userId: String?,
		settings: Map<String, String>?
	) {
		this.context = context
		// Throws NullPointerException when settings is null.
		initSdk(context, userId, settings!!["appKey"], settings!!["appId"])
	}
	
	override fun isValid(settings: Map<String, String>?): Boolean {
		return true
	}
	
	override fun reset() {
		super.reset()
		context = null
	}
}
