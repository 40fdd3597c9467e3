/*
 * Shows a loading screen while a config model and three content models (surveys, offers, ads)
 * load, then opens the main activity with the list of pages that actually have content. When the
 * config arrives, onConfigLoaded saves it as JSON to preferences, counts the enabled non-empty
 * pages into expectedFragments and hands each model its data. Each model's count observer then
 * calls recordFragment, which collects page ids until the expected number is reached and
 * navigates. The configReady flag ties the two phases together: counts seen before the config has
 * loaded are ignored. A broadcast registered only while resumed can close the screen at any point.
 */
package com.sysalin.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.resources2.AppRegistry
import com.imaylike.mncoins.R
import databinding.ActivityLoadingScreenBinding
import telvaTec.Survey
import prefs.PreferencesHelper
import viewmodels.AdsViewModel
import viewmodels.ConfigState
import viewmodels.ConfigViewModel
import viewmodels.OffersViewModel
import viewmodels.SurveysViewModel
import java.net.NetworkInterface
import java.net.SocketException
import java.util.ArrayList
import java.util.Collections
import kotlin.concurrent.thread

class LoadingScreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoadingScreenBinding
    private lateinit var viewModel: ConfigViewModel
    private lateinit var prefs: SharedPreferences
    private var configReady = false
    private val availableFragments: MutableList<Int> = ArrayList()
    /**
     * Stays -1 until the config loads, so no list size can match it before then.
     */
    private var expectedFragments = -1
    private fun openMainScreen() {
        // After finish() the activity reports finishing, so a second call (for example a repeated
        // config emission) does not start MainActivity again.
        if (isFinishing) return
        val intent = Intent(this@LoadingScreenActivity, MainActivity::class.java)
        // Ids are in the order their counts arrived, not a fixed order: an offers count before a
        // surveys count gives [1, 0]. An empty array is passed when the config lists no pages.
        intent.putExtra("AVAILABLE_FRAGMENTS", availableFragments.toIntArray())
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    private fun observeViewModels() {
        // Observers are bound to this activity's lifecycle, so callbacks only run while it is
        // started and stop when it is destroyed.
        offersModel.getOffersCount().observe(this, ::onOffersCountChanged)
        adsModel.getAdsCount().observe(this, ::onAdsCountChanged)
        surveysModel.getSurveysCount().observe(this, ::onSurveysCountChanged)
        viewModel.getConfigState().observe(this, ::onConfigLoaded)
    }

    /**
     * Surveys are page id 0, offers 1 and ads 2; these ids are what MainActivity receives.
     */
    private fun onSurveysCountChanged(count: Int) {
        if (configReady && count > 0) {
            recordFragment(0)
        }
    }

    // Treats an active tun/ppp/pptp interface as a VPN connection
    private fun isVpnActive(): Boolean {
        try {
            val interfaces = Collections.list<NetworkInterface>(NetworkInterface.getNetworkInterfaces())
            var networkInterfaceName = ""
            for (netInterface in interfaces) {
                // The name is only updated from interfaces that are up, and it is checked on every
                // pass of the loop.
                if (netInterface.isUp) {
                    networkInterfaceName = netInterface.name
                }
                Log.d("DEBUG", "IFACE NAME: $networkInterfaceName")
                if (networkInterfaceName.contains("tun") || networkInterfaceName.contains("ppp") || networkInterfaceName.contains(
                        "pptp"
                    )
                ) {
                    return true
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * The factory builds the model from the registry's repository the first time the property is
     * read; later reads reuse the same instance.
     */
    private val adsModel: AdsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return AdsViewModel(AppRegistry.getAdsRepository()) as T
            }
        }
    }

    private fun onAdsCountChanged(count: Int) {
        if (configReady && count > 0) {
            recordFragment(2)
        }
    }

    /**
     * Ids are only recorded after configReady is set, because each count callback checks it first.
     */
    private fun recordFragment(id: Int) {
        // A repeated positive count for the same page is recorded once.
        if (id in availableFragments) return
        availableFragments.add(id)
        // Navigation happens when every expected page has been recorded. Example: surveys and
        // offers enabled gives 2, so the main screen opens on the second page's positive count.
        if (availableFragments.size == expectedFragments) {
            // The config model is told loading is done before navigating away.
            viewModel.finishLoading()
            openMainScreen()
        }
    }

    private fun onConfigLoaded(configState: ConfigState) {
        // Emissions missing either surveys or the config are ignored, leaving the screen waiting
        // for a later emission.
        if (configState.surveys != null && configState.config != null) {
            val globalConfig = configState.config
            val apConfig = Gson().toJson(globalConfig)
            PreferencesHelper.saveString(prefs, "MONLIX_APP_GLOBAL_CONFIG", apConfig)
            // An empty page list skips counting entirely and navigates at once with no available
            // pages.
            if (globalConfig!!.pages!!.size == 0) {
                openMainScreen()
                return
            }
            configReady = true
            // A page is expected only if the config lists it and its data is non-empty; each
            // expected page is submitted to its model, whose count later drives recordFragment.
            expectedFragments = 0
            val surveys: List<Survey?>? = configState.surveys
            if (surveys!!.size > 0 && globalConfig.pages != null && globalConfig.pages!!.contains("surveys")) {
                expectedFragments += 1
                surveysModel.submitSurveys(configState.surveys!!)
            }
            val ads = configState.ads
            if (ads!!.ads.size > 0 && globalConfig.pages != null && globalConfig.pages!!.contains("ads")) {
                expectedFragments += 1
                adsModel.submitAds(ads.ads)
            }
            val offers = configState.offers
            if (offers!!.size > 0 && globalConfig.pages != null && globalConfig.pages!!.contains("offers")) {
                expectedFragments += 1
                offersModel.submitOffers(offers)
            }
            // Every enabled page came empty: there is nothing to wait for.
            if (expectedFragments == 0) openMainScreen()
        }
    }

    private fun onOffersCountChanged(count: Int) {
        if (configReady && count > 0) {
            recordFragment(1)
        }
    }

    private val surveysModel: SurveysViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return SurveysViewModel(AppRegistry.getSurveysRepository()) as T
            }
        }
    }

    private fun loadAllModels() {
        offersModel.load()
        adsModel.load()
        surveysModel.load()
    }

    private val offersModel: OffersViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return OffersViewModel(AppRegistry.getOffersRepository()) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Glide does not allow clearing the disk cache on the main thread, so it runs on a
        // separate thread and is not awaited.
        thread {
            Glide.get(applicationContext).clearDiskCache()
        }
        // Reading the lazy model properties here creates the three models and starts their loads
        // before the config model exists.
        loadAllModels()
        binding = ActivityLoadingScreenBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.setLifecycleOwner(this)
        val `this`: Context = this
        prefs = PreferencesHelper.getPreferences(`this`, "MONLIX_SHARED_PREFERENCES")
        // The stored global config is reset to an empty string before any new config is saved in
        // onConfigLoaded.
        PreferencesHelper.saveString(prefs, "MONLIX_APP_GLOBAL_CONFIG", "")
        val config = PreferencesHelper.loadConfig(prefs)
        val isVpn = isVpnActive()
        // The VPN check runs once, here; the factory is only used when no ConfigViewModel exists
        // yet for this activity, so a recreated activity keeps the model built with the earlier
        // result.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return ConfigViewModel(config, application, isVpn) as T
            }
        }
        viewModel = ViewModelProvider(this, factory).get(
            ConfigViewModel::class.java)
        binding.setViewModel(viewModel)
        observeViewModels()
    }

    /**
     * Unregistering here pairs with registering in onResume, so a broadcast sent while the screen
     * is paused is not received.
     */
    override fun onPause() {
        unregisterReceiver(endActivityReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("MONLIX_END_ACTIVITY_EVENT")
        // From API 33 the receiver is registered as not exported, so only broadcasts from within
        // the app reach it.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(endActivityReceiver, filter, RECEIVER_NOT_EXPORTED) else registerReceiver(endActivityReceiver, filter)
    }

    private val endActivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked again even though the filter already matches only this action.
            if (intent.action == "MONLIX_END_ACTIVITY_EVENT") {
                this@LoadingScreenActivity.finish()
            }
        }
    }
}
