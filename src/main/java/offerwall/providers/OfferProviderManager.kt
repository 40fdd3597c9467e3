/*
 * Keeps one adapter per offer provider type in an ordered map and drives them as a group.
 * Lifecycle calls fan out to every adapter, and loadOffers logs in the adapters named in an offer
 * map of provider name to config. Listener events go out to a shared list guarded by its own
 * monitor. Loading, logged-in and failure flags are read back from the adapters to decide which
 * providers are offered, shown or finished. One shared instance comes from getInstance.
 */
package offerwall.providers

import android.app.Activity
import app.auth.provider.LoginProvider
import app.consent.ConsentProvider
import app.rewards2.AdGateProvider
import app.rewards2.AdgemOfferwallAdapter
import app.rewards2.PrivonorProvider
import app.rewards2.AyetProvider
import app.rewards2.FyberProvider
import app.rewards2.MiniGamesProvider
import app.rewards2.MonlixProvider
import app.rewards2.PollfishAdapter
import app.rewards2.TapResearchProvider
import app.rewards2.TapjoyAdapter
import app.rewards2.UnityAdsProvider
import com.tapjoy.TJPlacementManager
import com.tapjoy.TapjoyConnectCore

class OfferProviderManager {
    /**
     * A LinkedHashMap keeps insertion order, so every loop over providers visits them in the order
     * the init block adds them.
     */
    private val providers: MutableMap<OfferProviderType, LoginProvider>
    private var noProviderSelected = false
    /**
     * Registered listeners, read and changed only while holding this list's monitor; null entries
     * are skipped through the safe call.
     */
    private val callbacks: MutableList<LoginProvider.StateListener?>
    /**
     * Chooses the login path in loadOffers: a wrapping listener that relays events when true, or
     * this shared list passed as-is when false.
     */
    private var useCallbacks = false
    private var currentProvider: LoginProvider? = null

    /**
     * User id from the previous loadOffers call, used to force a fresh login when the user
     * changes.
     */
    private var lastUserId = ""

    init {
        providers = LinkedHashMap<OfferProviderType, LoginProvider>()
        providers.put(OfferProviderType.TAPJOY, TapjoyAdapter())
        providers.put(OfferProviderType.FYBER, FyberProvider())
        providers.put(OfferProviderType.MINI_GAMES, MiniGamesProvider())
        providers.put(OfferProviderType.PRIVONOR, PrivonorProvider())
        providers.put(OfferProviderType.ADGEM, AdgemOfferwallAdapter())
        providers.put(OfferProviderType.ADGATE, AdGateProvider())
        providers.put(OfferProviderType.AYET, AyetProvider())
       providers.put(OfferProviderType.TAPRESEARCH, TapResearchProvider())
        providers.put(OfferProviderType.UNITYADS, UnityAdsProvider())
        providers.put(OfferProviderType.MONLIX, MonlixProvider())
        providers.put(OfferProviderType.POLLFISH, PollfishAdapter())
        callbacks = ArrayList()
        // Every adapter starts logged out until a login reports otherwise.
        for (provider in providers.values) {
            provider.setLoggedIn(false)
        }
    }

    /**
     * Resolves a name through OfferProviderType.valueOf. A name outside the enum makes valueOf
     * throw IllegalArgumentException, which becomes null. An enum value with no adapter, such as
     * PLANB, also yields null from the map.
     */
    private fun findProvider(name: String?): LoginProvider? {
        var provider: LoginProvider?
        try {
            val providerType = OfferProviderType.valueOf(name!!)
            provider = providers[providerType]
        } catch (e: IllegalArgumentException) {
            provider = null
        }
        return provider
    }


    /**
     * Reports each known provider's current logged-in state to every listener; unknown names in
     * offers are skipped.
     */
    private fun dispatchProviderStates(offers: Map<String, Map<String, String>>) {
        for (providerName in offers.keys) {
            val provider = findProvider(providerName)
            if (provider == null) {
                continue
            }

            synchronized(callbacks) {
                for (callback in callbacks) {
                    callback?.onLoggedInChanged(provider, provider.isLoggedIn())
                }
            }
        }
    }

    private fun areAllProvidersReady(offers: Map<String, Map<String, String>>): Boolean {
        var allReady = true
        for (providerName in offers.keys) {
            val provider = findProvider(providerName)
            val config = offers[providerName]
            if (provider == null) {
                continue
            }

            // A provider counts as ready while loading, or when hasFailed equals not being logged
            // in. For example, not loading, hasFailed false and logged in gives false == false, so
            // ready. Not loading, hasFailed false and logged out gives false == true, which makes
            // the whole result false.
            allReady = allReady and (provider.isLoading || provider.hasFailed == !provider.isLoggedIn())
        }
        return allReady
    }

    /**
     * Each adapter call is wrapped so that one throwing adapter does not stop the others; the
     * other lifecycle loops follow the same pattern.
     */
    fun onCreate(activity: Activity) {
        for (provider in providers.values) {
            try {
                provider.onCreate(activity)
            } catch (ignored: Throwable) {

            }
        }
    }

    fun loadOffers(
        context: Activity,
        offers: Map<String, Map<String, String>>?,
        stateListener: LoginProvider.LoginCallback?,
        userId: String,
        userRefCode: String
    ) {
        // A null offer map leaves every adapter and lastUserId unchanged.
        if (offers == null) return
        // All adapters are marked loading first, so any provider missing from offers stays loading
        // and is left out by availableProviders, showOffers and processCompletedOffers.
        for (provider in providers.values) {
            provider.isLoading = true
        }

        for (providerName in offers.keys) {
            val provider = findProvider(providerName)
            val config = offers[providerName]
            if (provider == null) {
                continue
            } else {
                // Loading stays true, which skips login, when the config is null or empty or a
                // TapResearch adapter reports ready. For example, a config with one entry for a
                // non-TapResearch adapter gives false, so login may run.
                provider.isLoading =
                    config == null || config.isEmpty() || (provider as? TapResearchProvider)?.isReady() ?: false
                
            }

            // Only the Ayet adapter is logged in with the referral code; all others get the user
            // id.
            val userIdValue = if (provider is AyetProvider) userRefCode else userId
            // Log in again when the provider is usable and not yet set up, or the user changed
            if (!provider.isLoading && (!provider.isLoggedIn() || provider.isValid(config) || lastUserId != userId)) {
                // With callbacks on, each login gets its own listener that relays finish and
                // loading events to all registered listeners. It reports logged-in changes only
                // once every provider in offers counts as ready.
                if (useCallbacks) {

                    provider.login(
                        context,
                        userIdValue,
                        config,
                        listOf(object : LoginProvider.StateListener {
                            override fun onFinished(provider: LoginProvider, success: Boolean) {
                                synchronized(callbacks) {
                                    for (callback in callbacks) {
                                        callback?.onFinished(provider, success)
                                    }
                                }
                            }

                            override fun onLoggedInChanged(
                                provider: LoginProvider,
                                loggedIn: Boolean
                            ) {
                                // A login state change is held back until areAllProvidersReady
                                // holds, and then the states of all listed providers are sent
                                // together.
                                if (areAllProvidersReady(offers)) {
                                    dispatchProviderStates(offers)
                                }
                            }

                            override fun onLoadingChanged(
                                provider: LoginProvider,
                                loading: Boolean
                            ) {
                                synchronized(callbacks) {
                                    for (callback in callbacks) {
                                        callback?.onLoadingChanged(provider, loading)
                                    }
                                }
                            }
                        }),
                        stateListener
                    )
                } else {
                    // Without the wrapper, the adapter receives the shared listener list itself.
                    provider.login(context, userIdValue, config, callbacks, stateListener)
                }
            }
        }
        // This is updated after the loop, so every provider in this call is compared with the
        // previous call's user id.
        lastUserId = userId
    }

    fun addCallback(callback: LoginProvider.StateListener) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    fun onResume(activity: Activity) {
        for (provider in providers.values) {
            try {
                provider.onDestroy(activity)
            } catch (ignored: Throwable) {
            }
        }
    }

    fun onPause() {
        for (provider in providers.values) {
            try {
                provider.reset()
            } catch (ignored: Throwable) {

            }
        }
    }

    fun onDestroy(activity: Activity) {
        for (provider in providers.values) {
            try {
                provider.onStart(activity)
            } catch (ignored: Throwable) {
            }
        }
    }

    fun dismissTapjoyContent() {
        if (TapjoyConnectCore.isFullScreenViewOpen()) {
            TJPlacementManager.dismissContentShowing(true)
        }
    }

    fun showOffers(context: Activity) {
        val provider = currentProvider
        // Nothing happens unless a current provider was chosen through setCurrentProvider, is not
        // loading and requires confirmation.
        if (provider == null || provider.isLoading || !provider.requiresConfirmation()) return
        // Adapters that do not finish on their own are resumed on the activity; auto-finishing
        // ones only tell listeners that loading started.
        if (!provider.isAutoFinish()) {
            provider.onResume(context)
        } else {
            synchronized(callbacks) {
                for (callback in callbacks) {
                    callback?.onLoadingChanged(provider, true)
                }
            }
        }
    }

    /**
     * These one-line members only forward to the methods they name.
     */
    fun onResumed(activity: Activity) = onDestroy(activity)

    fun onPaused(activity: Activity) = onStop(activity)

    fun setStateListener(listener: LoginProvider.StateListener) = addCallback(listener)

    fun addStateListener(listener: LoginProvider.StateListener) = addCallback(listener)

    fun removeStateListener(listener: LoginProvider.StateListener) = removeCallback(listener)

    fun setUseCallbacks(value: Boolean) {
        this.useCallbacks = value
    }

    fun removeCallback(callback: LoginProvider.StateListener) {
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
    }

    fun setCurrentProvider(providerName: String?) {
        // A null name both clears the current provider and sets the no-selection flag. An unknown
        // name clears the provider but leaves the flag false.
        noProviderSelected = providerName == null
        currentProvider = if (providerName == null) null else findProvider(providerName)
    }

    fun onStop(activity: Activity) {
        for (provider in providers.values) {
            try {
                provider.onPause(activity)
            } catch (ignored: Throwable) {
            }
        }
    }

    fun setNoProviderSelected(value: Boolean) {
        this.noProviderSelected = value
    }

    /**
     * Returns null for a type with no adapter, such as PLANB.
     */
    fun getProvider(provider: OfferProviderType): LoginProvider? {
        return try {
            providers[provider]
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    val availableProviders: ArrayList<LoginProvider>
        get() {
            val result = ArrayList<LoginProvider>()
            for (provider in providers.values) {
                // Providers with the hasOpenFailed flag (Privonor) or the isReady flag (TapResearch) are
                // excluded.
                val supported = !(((provider as? PrivonorProvider)?.hasOpenFailed()
                    ?: false) || ((provider as? TapResearchProvider)?.isReady() ?: false))
                // A provider is listed only when it is not loading, not excluded by the checks
                // above, and requires confirmation.
                if (!provider.isLoading && supported && provider.requiresConfirmation()) {
                    result.add(provider)
                }
            }
            return result
        }

    fun applyProviderKeys() {
        for ((key, value) in providers) {
            // Keys are looked up by the enum entry; a missing key sets the provider's prettyName
            // to an empty string.
            var token =
                ConsentProvider.providerKeys()[key] as String?
            if (token == null) token = ""
            value.prettyName = token
        }
    }

    fun isNoProviderSelected(): Boolean {
        return noProviderSelected
    }

    /**
     * Acts only on adapters that are logged in, not loading and supported. Non-interactive ones
     * get onStop on the activity, and interactive ones are reported to listeners as finished
     * successfully.
     */
    fun processCompletedOffers(activity: Activity) {
        for (provider in providers.values) {
            if (provider.isLoggedIn() && !provider.isLoading && provider.isSupported) {
                if (!provider.isInteractive) {
                    provider.onStop(activity)
                } else {
                    synchronized(callbacks) {
                        for (callback in callbacks) {
                            callback?.onFinished(provider, true)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private var instance: OfferProviderManager? = null
        private var enabled = false
        private val CLASS_NAME: String = OfferProviderManager::class.java.getName()

        fun getInstance(): OfferProviderManager? {
            // Created on the first call and reused afterwards.
            if (instance == null) instance = OfferProviderManager()
            return instance
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        fun setEnabled(value: Boolean) {
            enabled = value
        }
    }
}
