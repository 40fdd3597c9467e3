package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/**
 * Stand-in for Firebase Analytics, which needs a Firebase project and Play services' measurement
 * service: it keeps the events that the app logs.
 */
class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle>>()

    /**
     * Unlike Firebase's, null params are refused.
     */
    fun logEvent(name: String, params: Bundle) {
        events.add(name to params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
