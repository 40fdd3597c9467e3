/*
 * Forwards the system language to DevicePreferencesManager whenever a locale-change broadcast
 * arrives.
 */
package com.ixritec.common.managers.devicePreferences

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import utils.getSystemLanguage

class ChangeLangReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // Other actions are ignored, and the language comes from getSystemLanguage rather than
        // from the intent.
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            val newLang = getSystemLanguage()
            DevicePreferencesManager.updateLang(this, newLang)
        }
    }
}
