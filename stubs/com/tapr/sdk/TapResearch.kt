// Stand-in for the TapResearch SDK, a survey ad service that can't be reached here: once
// configured with an API key, each placement is ready with a survey wall that opens the stand-in
// offerwall screen.
package com.tapr.sdk

import android.app.Activity
import android.content.Context
import standin.StandInScreen

interface PlacementListener {
    fun onPlacementReady(placement: TRPlacement?)
}

class TRPlacement internal constructor(private val context: Context, val placementIdentifier: String, val placementCode: Int) {
    val isSurveyWallAvailable get() = placementCode == 0

    /**
     * The listener is ignored here, whereas TapResearch tells it when the wall opens and closes.
     */
    fun showSurveyWall(listener: Any?) = StandInScreen.open(context, "TapResearch $placementIdentifier")
}

class TapResearch private constructor() {
    private var context: Context? = null
    var userIdentifier: String? = null
        private set

    fun setUniqueUserIdentifier(id: String) {
        userIdentifier = id
    }

    fun initPlacement(placementId: String?, listener: PlacementListener) {
        val context = context ?: return
        StandInScreen.post { listener.onPlacementReady(TRPlacement(context, placementId ?: "", if (placementId == null) -1 else 0)) }
    }

    companion object {
        private val instance = TapResearch()

        fun getInstance() = instance

        fun configure(apiKey: String?, activity: Activity) {
            instance.context = if (apiKey.isNullOrEmpty()) null else activity.applicationContext
        }
    }
}
