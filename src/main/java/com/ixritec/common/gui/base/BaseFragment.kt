/*
 * Base for fragment screens that inflate a view binding, forward lifecycle events to plug-in
 * delegates and config objects, and run coroutines tied to the view's lifecycle. onCreate lets the
 * subclass register plug-ins and starts listening to the navigation bus; onCreateView fills
 * binding, after which onViewCreated notifies plug-ins, runs the subclass set-up and watches
 * session profiles. doAsync runs work on the IO dispatcher and doOnUi on the main dispatcher; when
 * no view lifecycle owner exists yet, both retry through a one-shot observer on
 * viewLifecycleOwnerLiveData. The action bar shows the title with an up arrow, or is hidden while
 * no title is set.
 */
package com.ixritec.common.gui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.auth.provider.LoginProvider
import config.ScreenConfig
import com.imaylike.mncoins.R
import app.dialogs.showNoInternetDialogIfOffline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import navigation.NavigationBus
import navigation.NavigationEvent
import routing.Navigator
import session.Session
import session.ProfileResult

abstract class BaseFragment<VB : ViewBinding> protected constructor(private val layoutId: Int,
                                                  private var title: String? = null)
    : Fragment(), LoginProvider.LoginCallback {

    /**
     * Null events from the bus are dropped; each non-null one is passed to navigate.
     */
    private val navigationObserver = Observer<NavigationEvent> { if (it != null) navigate(it) }
    /**
     * Plug-ins that receive view creation, state saving, view destruction and detach, in list
     * order.
     */
    protected val lifecycleCallbacks: MutableList<ActivityDelegate> = mutableListOf()
    /**
     * Configs applied from onActivityCreated, and only when a view already exists.
     */
    protected val viewCreatedCallbacks: MutableList<ScreenConfig> = mutableListOf()

    lateinit var binding: VB
        private set

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * The screen's own set-up of its freshly bound view.
     */
    open fun VB.onViewCreated(view: View, savedInstanceState: Bundle?) {}

    /**
     * Where a screen adds its plug-ins to [lifecycleCallbacks]; runs once, at creation.
     */
    protected open fun registerListeners() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = getBindingInflater()(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        notifyViewCreated(requireActivity(), view, savedInstanceState)
        binding.onViewCreated(view, savedInstanceState)
        // Only profiles that arrive while the screen shows, not the one already held.
        val held = Session.sessionLiveData().value
        // The check is by reference, so a new but equal profile object still triggers the
        // callback.
        Session.sessionLiveData().observe(viewLifecycleOwner) { if (it != null && it !== held) onProfileDataChanged(it) }
    }

    /**
     * A profile answer of the backend that arrived while the screen shows.
     */
    open fun onProfileDataChanged(data: ProfileResult) {}

    override fun onDestroyView() {
        // Plug-ins are told before super runs, while the view is still present.
        lifecycleCallbacks.forEach { it.onDestroyView() }
        super.onDestroyView()
    }

    /**
     * Runs on the main thread, and only while the host activity is a NetworkApi; otherwise the
     * block is dropped. Not resumed yet means the launch waits inside launchWhenResumed.
     */
    fun <P> doOnUi(block: suspend CoroutineScope.() -> P) {
        // The activity's own runGuarded decides whether the block runs at all; a detached fragment
        // has no activity and does nothing.
        activity?.runOnUiThread { (activity as? NetworkApi)?.runGuarded {
            try {
                when {
                    isResumed -> {
                        // viewLifecycleOwner throws IllegalStateException when no view exists,
                        // which sends control to the retry branch below.
                        val scope = viewLifecycleOwner.lifecycleScope
                        val dispatcher = Dispatchers.Main
                        try {
                            scope.launch { withContext(dispatcher) { block() } }
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                    else -> viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        val scope = viewLifecycleOwner.lifecycleScope
                        val dispatcher = Dispatchers.Main
                        try {
                            scope.launch { withContext(dispatcher) { block() } }
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                // The view is not created yet: retry once its lifecycle owner becomes available
                observeWithWrapper(viewLifecycleOwnerLiveData, this@BaseFragment, Observer { doOnUi(block) })
            } catch (e: Exception) {
                Logger.error(e)
            }
        } }
    }

    /**
     * The host must be an AppCompatActivity, otherwise the cast throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.let { applyActionBarConfig(it) }
        view?.let { notifyViewCreatedListeners(activity as AppCompatActivity, it, savedInstanceState) }
    }

    override fun onCompleted(provider: LoginProvider?) {}

    /**
     * registerListeners runs before anything is observed, so plug-ins are in place before
     * onViewCreated forwards to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerListeners()
        // Observed with the fragment itself as owner, so navigation is handled independently of
        // the view and stops at onDestroy.
        NavigationBus.navigationEventBus().observe(this, navigationObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDetach is sent to every plug-in after the framework's own destroy.
        destroyCallbacks()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Plug-ins write into outState before the fragment saves its own state.
        saveCallbackState(outState)
        super.onSaveInstanceState(outState)
    }

    open fun saveCallbackState(outState: Bundle) {
        lifecycleCallbacks.forEach { it.onSaveInstanceState(outState) }
    }

    open fun destroyCallbacks() {
        lifecycleCallbacks.forEach { it.onDetach() }
    }

    /**
     * Hands the new view to the plug-ins, before the screen's own set-up.
     */
    open fun notifyViewCreated(activity: Activity, view: View, savedState: Bundle?) {
        lifecycleCallbacks.forEach { it.onViewCreated(activity, view, savedState) }
    }

    open fun notifyViewCreatedListeners(activity: Activity, view: View, savedState: Bundle?) {
        viewCreatedCallbacks.forEach { it.apply(activity, view, savedState) }
    }

    protected open fun navigate(data: NavigationEvent) {
        // requireActivity throws if the fragment is no longer attached.
        Navigator.navigate(requireActivity(), this, data)
    }

    private fun <T> observeWithWrapper(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner,
                                       observer: Observer<T>) {
        // The wrapper removes itself after the first delivered value, so the retry runs once.
        liveData.observe(lifecycleOwner, SelfRemovingObserver(observer, liveData))
    }

    /**
     * Maps a navigation menu id to a string stored under "TAG"; for example R.id.nav_faq gives
     * "FAQ", and an unknown id stores null.
     */
    protected fun buildTagBundle(id: Int): Bundle {
        val tag = when (id) {
            R.id.nav_chest -> "CHEST"
            R.id.nav_offers -> "OFFERWALLS"
            R.id.nav_history -> "HISTORY"
            R.id.nav_faq -> "FAQ"
            R.id.nav_invite -> "BONUS_CODE"
            R.id.nav_enter_code -> "ENTER_BONUS_CODE"
            R.id.nav_cybersport -> "CYBERSPORT"
            R.id.nav_account -> "ACCOUNT_FRAGMENT"
            R.id.nav_cashback -> "CASHBACK"
            R.id.nav_support -> "SUPPORT"
            R.id.nav_privacy -> "SUPPORT"
            R.id.nav_payouts -> "PAYOUTS"
            else -> null
        }
        return Bundle().apply { putString("TAG", tag) }
    }

    protected fun runGuarded(action: () -> Unit) {
        // Runs the action right away unless the offline dialog is shown; that dialog retries or leaves the screen
        showNoInternetDialogIfOffline({ runGuarded(action) }, ::popBackOrFinish) ?: action.invoke()
    }

    protected fun popBackOrFinish() {
        // With no activity the count falls back to 0, so finish is attempted and does nothing.
        if (activity?.supportFragmentManager?.backStackEntryCount ?: 0 > 0) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            activity?.finish()
        }
    }

    protected fun setToolbarTitle(requiredText: String) {
        // Only the first title wins: a title passed to the constructor, or set earlier, is never
        // replaced.
        if (this.title == null) {
            this.title = requiredText
            (activity as AppCompatActivity).supportActionBar?.let {
                applyActionBarConfig(it)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    open fun applyActionBarConfig(actionBar: ActionBar) {
        val printTitle = title
        if (printTitle != null) {
            actionBar.title = printTitle
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.show()
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.hide()
        }
    }

    /**
     * Runs on the IO dispatcher in the view's lifecycle scope, so the work is cancelled when the
     * view is destroyed.
     */
    fun <P> doAsync(doOnAsyncBlock: suspend CoroutineScope.() -> P) {
        try {
            val scope = viewLifecycleOwner.lifecycleScope
            val dispatcher = Dispatchers.IO
            try {
                scope.launch { withContext(dispatcher) { doOnAsyncBlock() } }
            } catch (e: Exception) {
                Logger.error(e)
            }
        } catch (e: IllegalStateException) {
            // The view is not created yet: retry once its lifecycle owner becomes available
            observeWithWrapper(viewLifecycleOwnerLiveData, this, Observer { doAsync(doOnAsyncBlock) })
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun <P> doAsyncAndThenUi(doOnAsyncBlock: suspend CoroutineScope.() -> P,
                             doOnUiBlock: suspend CoroutineScope.(P) -> Unit) {
        // The async result is handed to the UI block; doOnUi moves control back to the main
        // thread.
        doAsync {
            val result = doOnAsyncBlock()
            doOnUi { doOnUiBlock(result) }
        }
    }
}
