// Stand-in for the Pollfish SDK, a survey ad service that can't be reached here: with an API key a
// survey is at hand at once, and showing it opens the stand-in offerwall screen.
package com.pollfish

import android.content.Context
import com.pollfish.builder.Params
import standin.StandInScreen

object Pollfish {
    fun initWith(context: Context, params: Params) = StandInScreen.post {
        // Unlike Pollfish, this never reports a user as not eligible.
        if (params.apiKey.isNotEmpty()) params.surveyReceivedListener?.onPollfishSurveyReceived(com.pollfish.callback.SurveyInfo())
        else params.surveyNotAvailableListener?.onPollfishSurveyNotAvailable()
    }

    fun show(context: Context) = StandInScreen.open(context, "Pollfish surveys")
}
