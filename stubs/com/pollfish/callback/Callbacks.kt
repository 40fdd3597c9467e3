// Stand-in for the Pollfish SDK's callbacks (see com/pollfish/Pollfish.kt).
package com.pollfish.callback

class SurveyInfo

interface PollfishSurveyReceivedListener {
    fun onPollfishSurveyReceived(survey: SurveyInfo?)
}

interface PollfishUserNotEligibleListener {
    fun onUserNotEligible()
}

interface PollfishSurveyNotAvailableListener {
    fun onPollfishSurveyNotAvailable()
}
