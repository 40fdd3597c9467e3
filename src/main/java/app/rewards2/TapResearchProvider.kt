/*
 * Sets up TapResearch in doLogin using the settings "apiKey" and "placementId", sets the user
 * identifier, marks the provider logged in and asks for the placement. onResume asks again
 * whenever no placement is stored or its survey wall is unavailable. onPlacementReady handles the
 * answer: code 4 sets ready and isLoading, -1 is ignored, and any other code stores the placement.
 * isAutoFinish and canHandle both depend on that stored placement reporting an available survey
 * wall.
 */
package app.rewards2

import app.auth.provider.LoginProvider
import android.app.Activity
import android.content.Intent
import com.tapr.sdk.PlacementListener
import com.tapr.sdk.TRPlacement
import com.tapr.sdk.TapResearch
import offerwall.providers.OfferProviderType

class TapResearchProvider : LoginProvider(), PlacementListener {
	override val type: OfferProviderType = OfferProviderType.TAPRESEARCH
	
	private var userId: String? = null
	private var apiKey: String? = null
	private var placementId: String? = null
	private var placement: TRPlacement? = null
	private var ready = false
	
	override val isSupported: Boolean
		get() = false
	
	override val isInteractive: Boolean
		get() = false
	
	/**
	 * Looked up through getInstance on every access, not cached.
	 */
	private val sdk: TapResearch
		get() = TapResearch.getInstance()
	
	override fun createIntent(activity: Activity?): Intent? {
		return null
	}
	
	override fun requiresConfirmation(): Boolean {
		return true
	}
	
	override fun onResume(activity: Activity?) {
		super.onResume(activity)
		// Skips a new request while a stored placement still has its survey wall available.
		if (placement == null || !placement!!.isSurveyWallAvailable) {
			if (placementId != null) {
				sdk.initPlacement(placementId, this)
				// Stays true until a placement is stored in onPlacementReady; the code 4 and -1
				// paths leave it set.
				isEnabled = true
			}
		}
	}
	
	override fun isAutoFinish(): Boolean {
		return placement != null && placement!!.isSurveyWallAvailable
	}
	
	override fun canHandle(context: Activity): Boolean {
		if (isAutoFinish()) {
			// The survey wall is shown with a null listener.
			placement!!.showSurveyWall(null)
			return true
		}
		return false
	}
	
	override fun onPlacementReady(placement: TRPlacement?) {
		if(placement == null)
			return
		// Code 4 does not store the placement, so isAutoFinish keeps its previous result.
		if (placement.placementCode == 4) {
			ready = true
			isLoading = true
			notifyLoadingChanged(false)
		} else if(placement.placementCode != -1) {
			this.placement = placement
			isEnabled = false
			// Loading is reported as true only when the new placement's survey wall is available.
			notifyLoadingChanged(isAutoFinish())
		}
	}
	
	override fun doLogin(
		context: Activity, userId: String?,
		settings: Map<String, String>?
	) {
		apiKey = settings!!["apiKey"]
		placementId = settings!!["placementId"]
		this.userId = userId
		TapResearch.configure(apiKey, context)
		// The user identifier is set only when a user id is given.
		if (userId != null)
			sdk.setUniqueUserIdentifier(userId)
		updateLoggedIn(true)
		if (placement == null || !placement!!.isSurveyWallAvailable) {
			if (placementId != null) {
				sdk.initPlacement(placementId, this)
				isEnabled = true
			}
		}
	}
	
	override fun isValid(settings: Map<String, String>?): Boolean {
		// Example: stored ("k", "p") with settings ("k", "q") gives true; ("k", "p") gives false
		// unless no apiKey is stored.
		return apiKey == null || apiKey != settings!!["apiKey"] || placementId != settings!!["placementId"]
	}
	
	fun isReady(): Boolean {
		return ready
	}
}
