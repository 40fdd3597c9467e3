/*
 * Sets up preferences, analytics, config refresh and the rewarded video provider once at process
 * start, and publishes the application as a static context. Any exception stops the set-up where
 * it occurs and is left in DisposableRepo.cachedResult as a Failure. A null there means set-up
 * finished.
 */
package com.ixritec.common.gui

import android.app.Application
import android.content.Context
import app.config.AppConfigManager
import app.localization.ConfigExtensions
import app.rewards2.UnityAdsProvider
import app.settings.PrefKey
import app.settings.UserDataKey
import app.tools.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import logging.Logger
import offerwall.providers.OfferProviderManager
import offerwall.providers.OfferProviderType
import startup.DisposableRepo
import startup.Failure
import utils.Analytics

/**
 * Sets up what every screen relies on before the first one starts.
 */
class IxriTecApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so the companion's context getters already work during set-up.
        // Reading them before onCreate throws, since instance is lateinit.
        instance = this
        DisposableRepo.cachedResult = try {
            val preferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            PrefKey.initPreferences(preferences)
            UserDataKey.initPreferences(preferences)
            AppContextHolder.init(this)
            ConfigExtensions.reportMissingProfile(this)
            Analytics.analytics = FirebaseAnalytics.getInstance(this)
            DevicePreferencesManager.registerObserver()
            AppConfigManager.registerListeners()
            AppConfigManager.enableRefresh()
            // The rewarded video provider follows the ad screens that it opens.
            val unityAds = OfferProviderManager.getInstance()!!.getProvider(OfferProviderType.UNITYADS) as UnityAdsProvider
            registerActivityLifecycleCallbacks(unityAds.getLifecycleCallbacks())
            null
        } catch (e: Exception) {
            Logger.error(e, "app set-up failed")
            Failure(e)
        }
    }

    companion object {
        private const val PREFERENCES = "conf"
        private lateinit var instance: IxriTecApplication

        val context: Context get() = instance
        val appContext: Context get() = instance

        @JvmStatic
        fun getInstance(): IxriTecApplication = instance
    }
}
