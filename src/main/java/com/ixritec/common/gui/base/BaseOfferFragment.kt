/*
 * Base for fragments that open the offerwall and show rewarded ads, tying the offer provider
 * manager and a rewarded-ad helper to the fragment lifecycle. Between onStart and onStop the
 * fragment gets ad state changes, keeps only the tracked ones and passes them on the UI to
 * handleStateChanges. tryShowAd shows an ad now or sets waitingForAd and opens a wait dialog. That
 * flag is cleared by whichever comes first: READY_TO_SHOW, which shows the ad, or a 30-second
 * timeout. Delayed steps run on mainHandler, which exists only from onAttach.
 */
package com.ixritec.common.gui.base

import app.store.AppStoreOpener
import logging.Logger
import android.content.Context
import android.os.Handler
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.auth.provider.LoginProvider
import app.dialogs.showNoInternetDialogIfOffline
import app.localization.LocalizedStrings
import app.localization2.MainUtil
import app.rewards.AdState
import app.rewards.AdStatusListener
import app.rewards.RewardedAdFragment
import app.ui.DialogBuilder
import app.ui.fragmentDialog
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.FragmentActivity
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import offerwall.providers.OfferProviderManager
import offerwall.OfferwallFragment
import utils.Analytics
import session.ProfileResult
import java.util.concurrent.TimeUnit

abstract class BaseOfferFragment<VB : ViewBinding>(
    @LayoutRes private val layoutID: Int,
    tag: String? = null
) : BaseFragment<VB>(layoutID, tag), LoginProvider.StateListener{

    /**
     * Built on first access; the !! throws there if the manager has no instance.
     */
    protected val offerManager: OfferProviderManager by lazy { OfferProviderManager.getInstance()!! }

    /**
     * Built on first access; the cast throws if the fragment is detached or its host is not a
     * BaseActivity.
     */
    private val rewardedAd by lazy { RewardedAdFragment(activity as BaseActivity<*>, offerManager) }
    /**
     * Both the READY_TO_SHOW branch and the timeout check this flag and clear it, so only the
     * first of them acts.
     */
    private var waitingForAd = false
    /**
     * Null before onAttach, so the postDelayed calls on it are skipped until then.
     */
    protected var mainHandler: Handler? = null
        private set

    /**
     * 30 seconds, which is 30,000 ms.
     */
    private val waitingAdDelay = TimeUnit.SECONDS.toMillis(30)
    /**
     * 5 seconds, which is 5,000 ms.
     */
    private val skippedAdDelay = TimeUnit.SECONDS.toMillis(5)

    /**
     * An empty list means no filtering. For example, tracking only READY_TO_SHOW turns a change of
     * [AD_SKIPPED, READY_TO_SHOW] into [READY_TO_SHOW].
     */
    private val trackedAdStates = mutableListOf<AdState>()

    private val listener = object : AdStatusListener {
        override fun onStatusChanged(changedStates: List<AdState>) {
            // A screen that names the states it tracks hears only those.
            val states = if (trackedAdStates.isEmpty()) changedStates else changedStates.filter { it in trackedAdStates }
            doOnUi { handleStateChanges(states) }
        }
    }

    /**
     * Returns the live list, so a subclass that adds states to it changes what it receives from
     * then on.
     */
    protected fun trackedAdStates() = trackedAdStates

    /**
     * The dialog shown last.
     */
    protected fun getInstance() = DialogBuilder.shown

    override fun onFinished(opc: LoginProvider, finished: Boolean) {}

    override fun onLoggedInChanged(opc: LoginProvider, success: Boolean) {
        Logger.log("initialization one of provider(${opc.prettyName}) done with success=${success}")
        // requireActivity throws once the fragment is detached, so the isAdded check guards the
        // calls below.
        if(success && isAdded) {
            try {
                Logger.log("provider(${opc.prettyName}) starts preparing")
                opc.onResume(requireActivity())
                opc.onStop(requireActivity())
            } catch (e: Exception) { }
        }
    }

    override fun onLoadingChanged(opc: LoginProvider, loading: Boolean) {
        Logger.log("provider(${opc.prettyName}) has available offerwall")
    }

    override fun onCompleted(opc: LoginProvider?) {
        Logger.log("provider(${opc?.prettyName}) send onContentReady")
    }

    /**
     * Hands the profile's offerwall settings and user to the providers.
     */
    override fun onProfileDataChanged(data: ProfileResult) {
        super.onProfileDataChanged(data)
        // With no profile or no user, the providers are left unchanged.
        val profile = data.data ?: return
        val user = profile.user ?: return
        MainUtil.showOfferwalls(requireActivity())
        offerManager.applyProviderKeys()
        offerManager.setCurrentProvider(profile.currentOfferProvider)
        // A missing referral code is passed as an empty string.
        offerManager.loadOffers(requireActivity(), profile.offerProviders, this, user.id.toString(), user.refCode ?: "")
    }

    fun showOfferwall() {
        Logger.log("start showing offerwall fragment")
        Analytics.logEvent("press_show_offerwalls")
        // A non-null result means the offline dialog was shown; the lambda given to it calls
        // showOfferwall again.
        if (showNoInternetDialogIfOffline({
                showOfferwall()
            }) != null
        ) {
            Logger.log("cant show offerwall fragment - has no internet")
            return
        }
        // With no provider selected, the user gets an attention dialog with a support-chat button
        // instead of the offerwall.
        if(offerManager.isNoProviderSelected()) {
            Logger.log("cant show offerwall fragment - offer manager is disabled")
            fragmentDialog {
                titleRes = R.string.main_event_attention_title
                message = with(LocalizedStrings) { WithdrawalNotReadyReason.FRAUD_ALERT.withdrawalNotReadyMessage() }
                negativeButton(R.string.support_send_message) {
                    context?.let { AppStoreOpener.openSupportChat(it) }
                }
            }.show()
            return
        }
        try {
            // If navigation throws, the offerwall is put in the container by a manual transaction
            // and added to the back stack.
            findNavController().navigate(R.id.nav_offers)
        } catch (e: Exception) {
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, OfferwallFragment.newInstance())
                .addToBackStack("OFFERWALLS")
                .commit()
        }
        // Logged only once one of the two navigation paths has run.
        Analytics.logEvent("Show Offerwalls")
    }

    protected fun canShowAd() =
        rewardedAd.canShowAd

    protected fun isAdAvailable() =
        rewardedAd.isAdAvailable

    /**
     * Overrides must call super, or skipped-ad dialogs and deferred ad starts stop working.
     */
    @CallSuper
    protected open fun handleStateChanges(changedStates: List<AdState>) {
        changedStates.forEach {
            when(it) {
                AdState.AD_SKIPPED -> showDialogForSkippedAd()
                AdState.READY_TO_SHOW -> {
                    if (waitingForAd) {
                        // Clearing the flag before tryShowAd means a second READY_TO_SHOW in the
                        // same list does nothing.
                        waitingForAd = false
                        dismissAdThresholdDialog()
                        tryShowAd()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Opens the wait dialog, then after waitingAdDelay stops waiting and closes it, unless
     * READY_TO_SHOW has already cleared the flag.
     */
    private fun showDialogForWaitingAd() {
        (requireActivity() as? BaseActivity<*>)?.launchOnMain {
            showAdThresholdDialog()
            mainHandler?.postDelayed({
                if (waitingForAd) {
                    waitingForAd = false
                    dismissAdThresholdDialog()
                    rewardedAd.onWaitingTimedOut()
                }
            }, waitingAdDelay)
        }
    }

    /**
     * The dialog opens at once and closes skippedAdDelay later, whatever happens to the ad
     * meanwhile.
     */
    private fun showDialogForSkippedAd() {
        showAdThresholdDialog()
        (requireActivity() as? BaseActivity<*>)?.launchOnMain {
            mainHandler?.postDelayed({
                dismissAdThresholdDialog()
            }, skippedAdDelay)
        }
    }

    protected fun tryShowAd() {
        if (canShowAd()) {
            rewardedAd.onWaitingTimedOut()
        } else if (isAdAvailable()) {
            rewardedAd.showAd()
        } else {
            // set waiting flag - it means that have to start video just after new ad appears
            waitingForAd = true
            showDialogForWaitingAd()
        }
    }

    @CallSuper
    open fun showAdThresholdDialog() {
        // Does nothing if the host activity is not a FragmentActivity.
        doOnUi { (requireActivity() as? FragmentActivity)?.showAdThresholdDialog() }
    }

    @CallSuper
    open fun dismissAdThresholdDialog() {
        doOnUi { (requireActivity() as? FragmentActivity)?.dismissAdThresholdDialog() }
    }

    /*
        for lifecycle of offer wall
    */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onAttach.
        mainHandler = Handler()
    }

    override fun onDestroy() {
        offerManager.onPause()

        super.onDestroy()
    }

    override fun onPause() {
        offerManager.onPaused(requireActivity())

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        offerManager.onResumed(requireActivity())
        offerManager.dismissTapjoyContent()
    }

    override fun onStart() {
        super.onStart()

        // Everything registered here is removed in onStop, so state and ad callbacks arrive only
        // while the fragment is started.
        offerManager.setUseCallbacks(true)
        offerManager.setStateListener(this)
        rewardedAd.addListener(listener)
        rewardedAd.startListening()
        offerManager.onResume(requireActivity())
    }

    override fun onStop() {
        offerManager.onCreate(requireActivity())
        rewardedAd.removeListener(listener)
        rewardedAd.stopListening()
        offerManager.removeStateListener(this)

        super.onStop()
    }

    override fun registerListeners() {
        super.registerListeners()
        // This first use of rewardedAd creates it, so the host must already be a BaseActivity when
        // listeners are registered.
        lifecycleCallbacks.add(rewardedAd)
    }
}
