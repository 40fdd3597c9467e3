package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.AppConfig
import data.ConfigStore
import kotlinx.coroutines.launch
import logging.Logger
import model.OfferItem
import telvaTec.Survey

/** What the loading screen waits for: the global config and the lists of its pages. */
class ConfigState(val config: AppConfig?, val surveys: List<Survey?>?, val ads: Ads?, val offers: List<OfferItem>?) {
    class Ads(val ads: List<OfferItem>)
}

/** Fetches the config for the stored app and user once, for the loading screen. */
class ConfigViewModel(config: ConfigStore, application: Application, isVpn: Boolean) : AndroidViewModel(application) {
    private val state = MutableLiveData<ConfigState>()
    /**
     * Starts true; only finishLoading clears it.
     */
    val loading = MutableLiveData(true)

    init {
        // Runs once per instance and is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so setting value here is allowed.
                state.value = config.api().config(config.appId, config.userId, isVpn)
            } catch (e: Exception) {
                // On failure state stays unset, so observers get nothing and loading stays true.
                Logger.error(e, "offerwall config failed")
            }
        }
    }

    fun getConfigState(): LiveData<ConfigState> = state

    fun finishLoading() {
        loading.value = false
    }
}
