// Stand-in for the Pollfish SDK's parameters (see com/pollfish/Pollfish.kt).
package com.pollfish.builder

import com.pollfish.callback.PollfishSurveyNotAvailableListener
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.PollfishUserNotEligibleListener

/**
 * Carries only the key and three listeners; the builder drops its release, offerwall and reward
 * modes and request id, which Pollfish's builder applies.
 */
class Params private constructor(
    val apiKey: String,
    val surveyReceivedListener: PollfishSurveyReceivedListener?,
    val userNotEligibleListener: PollfishUserNotEligibleListener?,
    val surveyNotAvailableListener: PollfishSurveyNotAvailableListener?,
) {
    class Builder(private val apiKey: String) {
        private var received: PollfishSurveyReceivedListener? = null
        private var notEligible: PollfishUserNotEligibleListener? = null
        private var notAvailable: PollfishSurveyNotAvailableListener? = null

        fun releaseMode(value: Boolean) = this
        fun offerwallMode(value: Boolean) = this
        fun rewardMode(value: Boolean) = this
        fun requestUUID(uuid: String) = this
        fun pollfishSurveyReceivedListener(listener: PollfishSurveyReceivedListener) = apply { received = listener }
        fun pollfishUserNotEligibleListener(listener: PollfishUserNotEligibleListener) = apply { notEligible = listener }
        fun pollfishSurveyNotAvailableListener(listener: PollfishSurveyNotAvailableListener) = apply { notAvailable = listener }
        fun build() = Params(apiKey, received, notEligible, notAvailable)
    }
}
