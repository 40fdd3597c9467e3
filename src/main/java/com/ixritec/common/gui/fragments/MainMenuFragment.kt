/*
 * Runs the main menu screen: it shows the user's balance, payout progress and menu entries, routes
 * to a requested screen, loads cashback counts and offers rewarded ads. When the view is created,
 * it binds the cached profile from UserDataKey.user right away. Each resume calls refreshInfo, and
 * profile results then arrive through onProfileDataChanged. A good result is merged by
 * applyProfile, which persists it and rebinds the UI. An expired session launches
 * AuthorizeActivity, whose result is handled in onActivityResult. The profile, shineShown,
 * tickCount and streamFragment fields are shared state across these callbacks.
 */
package com.ixritec.common.gui.fragments

import logging.Logger
import app.store.AppStoreOpener
import cashback.CashbackStore
import app.api.ApiResponse
import session.ProfileResult
import session.Session
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.api.NetworkProvider
import app.config.AppConfigStore
import databinding.MenuNewBinding
import app.dialogs.showAttentionDialog
import app.dialogs.createErrorDialog
import app.dialogs.showResultErrors
import app.localization.LocalizedStrings
import app.localization.StreamManager
import app.localization2.MainUtil
import app.localization2.UserState
import app.rewards.AdState
import app.settings.PrefKey
import app.settings.UserDataKey
import app.ui.fragmentDialog
import androidx.core.view.isGone
import app.res.ids.hideIf
import app.ui.applyVisibility
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import com.ixritec.common.gui.base.BaseOfferFragment
import com.ixritec.common.network.models.cashback.CashbackCommonResponse
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.gui.menu.MenuView
import com.imaylike.mncoins.R
import config.ScreenConfigs
import stream.StreamFragment
import utils.Analytics
import utils.getString
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

class MainMenuFragment : BaseOfferFragment<MenuNewBinding>(R.layout.menu_new) {


    /**
     * Destination read from the "to_screen" argument; it is cleared once navigation to it has
     * happened.
     */
    private var toScreen: String? = null
    /**
     * Created at most once per fragment instance, and only when a stream config exists; a fragment
     * restored under the "STREAM" tag is reused.
     */
    private var streamFragment: StreamFragment? = null
    /**
     * Stops a second looping animation chain from starting; onStart resets it.
     */
    private var shineShown = false

    /**
     * Latest merged user state; bindUi dereferences it with !!, so it must be non-null before
     * bindUi runs.
     */
    private var profile: UserState? = null

    /**
     * True only if some pay system has withdrawalAvailable exactly true; a null profile, null list
     * or empty list gives false.
     */
    private fun hasActivePaySystem(profile: UserState?): Boolean =
        profile?.paySystems?.let { list ->
            list.any { it.withdrawalAvailable == true }
        } ?: false

    /**
     * Counts stream countdown ticks for the fragment's whole lifetime and is never reset, so the
     * ad interval phase carries across rebinds.
     */
    private var tickCount: Int = 0

    /**
     * Starts at most once per start, and only when the offerwall flag is true; the listener chains
     * a fresh animation at every end, so the shine repeats indefinitely.
     */
    private fun startShineAnimation() {
        if (shineShown || AppConfigStore.offerwallEnabledFlag != true) return
        shineShown = true
        val shineView = requireView().findViewById<View>(R.id.shine)
        val listener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Rebuilt on each cycle, so the current video button visibility and view widths
                // are read again.
                val next = createShineAnimation(binding.VideoButton.visibility == View.VISIBLE)
                next.setAnimationListener(this)
                shineView.startAnimation(next)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        }
        val anim = createShineAnimation(binding.VideoButton.visibility == View.VISIBLE)
        anim.setAnimationListener(listener)
        shineView.startAnimation(anim)
    }

    private fun createShineAnimation(isVideo: Boolean): Animation {
        // The slide spans the content frame plus the offers button; for example, widths of 300 and
        // 200 px give a 500 px travel.
        val slide = TranslateAnimation(0f, (binding.contentFrame.width + binding.offersButton.width).toFloat(), 0f, 0f)
        val fade = AlphaAnimation(1f, 0f)
        // The fade is only added while the video button is visible.
        val animations = if (isVideo) listOf(fade, slide) else listOf(slide)
        return AnimationSet(false).apply {
            animations.forEach(::addAnimation)
            duration = 1000L
            fillAfter = false
            // A 5 s delay plus a 1 s run makes each loop about 6 s long.
            startOffset = 5_000L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun showInfoMessage() {
        // Returns when there is no message or when the update flag is already set.
        val infoMessage = MainUtil.getInfoMessage() ?: return
        if (MainUtil.getUpdateAvailable()) return

        // Falls back to the system OK label when the message gives no button text.
        val title = infoMessage.button ?: android.R.string.ok.getString()
        val messageText = infoMessage.text ?: ""
        fragmentDialog {
            setTitle(R.string.main_event_attention_title.getString())
            setMessage(messageText)
            setPositiveButton(title) {
                val url = infoMessage.url
                // A null or empty URL just closes the dialog without opening anything.
                if (url != null && url.isNotEmpty()) {
                    AppStoreOpener.openLink(this@MainMenuFragment, url)
                }
            }
            // Setting the flag on dismiss makes later calls return early while the flag stays
            // true.
            setOnDismissListener { MainUtil.setUpdateAvailable(true) }
        }.show()
    }

    /**
     * Called from onResume, from pull-to-refresh and after a successful reauthorization.
     */
    private fun refreshInfo() {
        Logger.debug("start refreshing info")
        offerManager.processCompletedOffers(requireActivity())
        offerManager.showOffers(requireActivity())
        Session.refresh()
    }

    private fun applyProfile(response: ProfileResult, systems: List<String>? = null) {

        // If handleUserResponse returns null, the method returns before the assignment, so the
        // previous profile and UI stay unchanged.
        profile = MainUtil.handleUserResponse(response, profile, systems) ?: return
        MainUtil.showUserEvents(activity, profile!!)

        bindUi()

        // Persisted after binding, so the next onViewCreated can bind this state before any
        // network reply arrives.
        UserDataKey.user.putUser(profile!!)
        showAgreement()
        showInfoMessage()
    }

    /**
     * Requires a non-null profile with a non-null balance, because both are force-unwrapped below.
     */
    private fun bindUi() {
        val menu: MenuView = binding.mainMenuView

        setupMainMenu(menu)

        val lp = binding.contentFrame.layoutParams
        if (lp is FrameLayout.LayoutParams) {
            // Shifts the content frame 50 dp to the left in pixels; at density 2 that is -100 px.
            val shift = (-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics))
                .toInt()
            lp.leftMargin = shift
            lp.marginStart = shift
        }

        binding.balanceText.text = LocalizedStrings.formatBalance(profile!!)
        binding.remainingText.text = LocalizedStrings.remainingBalance(profile!!)
        binding.offersButton.text = LocalizedStrings.mainMenuOffersButton()

        // The maximum is the minimum payout rounded up, for example 2.5 becomes 3; a null minSum
        // gives ceil(0.1) = 1.
        binding.balanceProgress.max = Math.ceil(profile!!.minSum?.toDouble() ?: 0.1).toInt()
        // Progress is the scaled balance truncated by toInt, so fractional amounts round toward
        // zero.
        binding.balanceProgress.progress = LocalizedStrings.scaleAmount(profile!!.balance!!, 1).toInt()
        binding.balanceProgress.setOnClickListener {
            val bundle = Bundle().apply {
                putString("TAG", "BALANCE_HISTORY")
            }
            findNavController().navigate(R.id.nav_history, bundle)
        }


        if (StreamManager.currentConfig != null && streamFragment == null) {
            streamFragment = childFragmentManager.findFragmentByTag("STREAM") as? StreamFragment
                ?: StreamFragment().also {
                    childFragmentManager.beginTransaction().add(R.id.playerContainer, it, "STREAM").commit()
                }
            // Every interval-th countdown tick triggers a video request
            streamFragment?.setOnCountdownListener {
                tickCount++
                val interval = StreamManager.twitchStream.adFrequency
                // An interval of 0 disables stream ads; with interval 3, ticks 3, 6, 9 … try an
                // ad. The counter still advances when no ad is available.
                if (isAdAvailable() && interval != 0 && tickCount % interval == 0) {
                    tryShowAd()
                }
            }
        }

        if (AppConfigStore.isTipEnabled) {
            // The button is only set up while it is gone, so the listener is not attached again on
            // every rebind.
            if (binding.VideoButton.isGone) {
                binding.VideoButton.isEnabled = isAdAvailable()
                binding.VideoButton.isActivated = true
                binding.VideoButton.applyVisibility(AppConfigStore.isTipEnabled)
                binding.VideoButton.setOnClickListener {
                    // The button stays disabled until handleStateChanges re-enables it on a
                    // READY_TO_SHOW state.
                    binding.VideoButton.isEnabled = false
                    tryShowAd()
                }
            }
        }
        // When the host is not a MainActivity, these lookups are null and the drawer visibility
        // updates do nothing.
        val hostActivity = getActivity() as? MainActivity
        val cashItem = hostActivity?.findMenuItem(R.id.nav_cashback)
        val privacyItem = hostActivity?.findMenuItem(R.id.nav_privacy)
        val termsItem = hostActivity?.findMenuItem(R.id.nav_user_agreement)

        cashItem?.isVisible = AppConfigStore.hasCashbackConfig
        privacyItem?.isVisible = PrefKey.agreementAvailable.boolean
        termsItem?.isVisible = PrefKey.agreementAvailable.boolean
    }

    /**
     * Fills the menu item subtitles, shows or hides the feature-dependent
     * items and attaches click listeners to the ones that are shown.
     */
    private fun setupMainMenu(menu: MenuView) {
        menu.accountMenuItem.setSubtitleText(LocalizedStrings.accountSubtitle(profile))
        menu.payoutsMenuItem.setSubtitleText(
            if (hasActivePaySystem(profile)) R.string.main_menu_payouts_subtitle.getString() ?: "" else ""
        )
        menu.chestMenuItem.hideIf(!PrefKey.lotteryEnabled.boolean)
        menu.chestMenuItem.setSubtitleText(
            if (PrefKey.lotteryEnabled.boolean && PrefKey.hasFreeLotteryAttempt.boolean)
                R.string.main_menu_chest_subtitle.getString() ?: "" else ""
        )
        LocalizedStrings.inviteTitle()?.let { menu.inviteMenuItem.setTitleText(it) }
        menu.inviteMenuItem.setSubtitleText(LocalizedStrings.inviteSubtitle(profile))

        menu.setSkinsVisible(AppConfigStore.rewardedEnabled)
        if (AppConfigStore.rewardedEnabled) {
            menu.skinsMenuItem?.setOnClickListener {
                menu.findNavController().navigate(R.id.nav_skins)
                Analytics.logEvent("Show Skins")
            }
        }

        menu.setCybersportVisible(AppConfigStore.isTwitchEnabled)
        if (AppConfigStore.isTwitchEnabled) {
            menu.cybersportMenuItem?.setOnClickListener {
                menu.findNavController().navigate(R.id.nav_cybersport)
                Analytics.logEvent("Show Cybersport")
            }
        }

        // The black market item exists only while StreamManager.reloadPending is true, and its
        // listener is attached only in that case.
        menu.setBlackmarketVisible(StreamManager.reloadPending)
        if (StreamManager.reloadPending) {
            menu.blackmarketMenuItem?.setOnClickListener {
                val paySystem = StreamManager.selectedPayStream
                // An error is shown when no pay stream is selected, when it needs a game name, or
                // when it is not discrete; only otherwise is it passed on as a parcelable.
                if (paySystem == null || paySystem.gameNameRequired || !paySystem.discrete) {
                    createErrorDialog(R.string.main_base_error_label.getString())
                } else {
                    val bundle = Bundle().apply {
                        putParcelable("PAY_SYSTEM", paySystem)
                    }
                    menu.findNavController().navigate(R.id.nav_blackmarket, bundle)
                    Analytics.logEvent("Show Blackmarket")
                }
            }
        }
    }

    /**
     * Shows the region attention dialog once; the initialized flag is set right after showing as
     * well as in the callback, so closing the dialog another way does not make it reappear.
     */
    private fun showAgreement() {
        val region = MainUtil.getRegion()
        if (region != null && !MainUtil.getInitialized()) {
            showAttentionDialog(region) {
                MainUtil.setInitialized(true)
            }
            MainUtil.setInitialized(true)
        }
    }


    /**
     * Only an expired session returns early; a failed result, or a success carrying any other
     * exception, shows errors and marks no provider as selected.
     */
    private fun handleProfileResult(result: ApiResponse<MainUserResponse>) {
        if (result.isSuccess() == true) {
            val data = result.data!!
            if (data.hasException) {
                val exception = data.exception!!
                if (exception.isSessionExpired) {
                    // Session expired, the user must re‑authenticate.
                    startActivityForResult(AuthorizeActivity.createHeadlessIntent(), RC_REAUTHORIZE)
                    return
                }
            }
        }
        // All other error conditions are displayed to the user.
        requireActivity().showResultErrors(result)
        offerManager.setNoProviderSelected(true)
    }

    /**
     * On failure, both stored counts become -1 and the store counts are cleared; a null response
     * goes to handleResult, and if that yields null nothing changes.
     */
    private fun handleCashbackResult(response: ApiResponse<CashbackCommonResponse>?) {
        if (response != null && NetworkProvider.isFailed(response)) {
            // Reset counts to indicate an error.
            PrefKey.cashbackTotalCount.putInt(-1)
            PrefKey.cashbackCount.putInt(-1)
            CashbackStore.setCounts(null, null)
            return
        }
        val data = NetworkProvider.handleResult(response, requireActivity(), false) ?: return
        PrefKey.cashbackTotalCount.putInt(data.totalCount)
        PrefKey.cashbackCount.putInt(data.count)
        // The store takes count before totalCount, which is the reverse of the preference writes
        // above.
        CashbackStore.setCounts(
            data.count, data.totalCount
        )
    }

    /* -------------------------------------------------------------------------
     * Lifecycle callbacks
     ------------------------------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content configs are appended in onCreate, so they are registered before the view is
        // created.
        viewCreatedCallbacks.addAll(ScreenConfigs.contentConfigs)
    }

    override fun onProfileDataChanged(data: ProfileResult) {
        super.onProfileDataChanged(data)
        // The pull-to-refresh spinner stops on every profile result, whether it succeeded or
        // failed.
        binding.swipeRefresh.isRefreshing = false

        if (data.isSuccess() == true) {
            if (data.data?.exception == null) {
                // Handle successful profile response. If a stream is configured,
                // load pay systems first; otherwise apply immediately.
                if (StreamManager.currentConfig != null) {
                    // Load pay systems, then switch to the main thread to build UI.
                    doAsync {
                        // Pay systems load off the main thread; applyProfile then runs on the UI
                        // thread with them passed in as systems.
                        val systems = NetworkProvider.loadUserList()
                        doOnUi {
                            applyProfile(data, systems)
                        }
                    }
                } else {
                    applyProfile(data)
                }
                return
            }
        }
        handleProfileResult(data)
    }

    override fun MenuNewBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        offersButton.text = LocalizedStrings.mainMenuOffersButton()
        offersButton.isActivated = true
        offersButton.setOnClickListener { showOfferwall() }

        startShineAnimation()

        // Size 0 is SwipeRefreshLayout.LARGE.
        swipeRefresh.setSize(0)
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.highlight)
        // The spinner settles at half the top panel height; for example, 56 px gives 28.
        val topOffset = resources.getDimensionPixelSize(R.dimen.top_panel_size) / 2
        swipeRefresh.setProgressViewOffset(true, 0, topOffset)
        swipeRefresh.setOnRefreshListener {
            refreshInfo()
        }

        bonusCodeButton.setOnClickListener {
            Analytics.logEvent("Show Bonus Code")
            findNavController().navigate(R.id.nav_enter_code)
        }

        menuButton.setOnClickListener {
            (activity as? MainActivity)?.openDrawer()
            Analytics.logEvent("Show Menu")
        }
        // The cached profile is bound at once, so the screen shows data before refreshInfo's reply
        // arrives.
        profile = UserDataKey.user.parsedLazy
        if (profile != null) bindUi()


        val menu = mainMenuView

        menu.accountMenuItem.setOnClickListener {
            menu.findNavController().navigate(R.id.nav_account)
            Analytics.logEvent("Show Account")
        }
        menu.payoutsMenuItem.setOnClickListener {
            menu.findNavController().navigate(R.id.nav_payouts)
            Analytics.logEvent("Show Payouts")
        }
        menu.chestMenuItem.setOnClickListener {
            menu.findNavController().navigate(R.id.nav_chest)
            Analytics.logEvent("Show Lottery")
        }
        menu.inviteMenuItem.setOnClickListener {
            // When the profile or bonus config is missing, the defaults are 20 percent and a 1000
            // bonus.
            val percent = profile?.bonusConfig?.referrerCompletionPercent ?: 20L
            val bonus = profile?.bonusConfig?.referralInviteBonus ?: 1_000L
            val bundle = buildTagBundle(R.id.nav_invite).apply {
                putLong("BUNDLE_REFERRER_PERCENT", percent)
                putLong("BUNDLE_REFERRAL_INVITE_BONUS", bonus)
            }
            menu.findNavController().navigate(R.id.nav_invite, bundle)
            Analytics.logEvent("Show Invite")
        }


        toScreen = arguments?.getString("to_screen")
        // The argument is removed, so recreating the view does not navigate to the same screen
        // again.
        arguments?.remove("to_screen")
        // "MAIN_MENU" only logs and stays here; unknown or null values do nothing.
        val destId = when (toScreen) {
            "MAIN_MENU" -> {
                Analytics.logEvent("widget_main")
                null
            }
            "PAYOUTS" -> {
                Analytics.logEvent("widget_events")
                R.id.nav_payouts
            }
            "CHEST" -> {
                Analytics.logEvent("main_widget_chest")
                R.id.nav_chest
            }
            "CASHBACK" -> {
                Analytics.logEvent("widget_cashback")
                R.id.nav_cashback
            }
            else -> null
        }
        if (destId != null) {
            findNavController().navigate(destId)
            toScreen = null
        }


        // Cashback loads in the background, and its result is handled on the UI thread.
        doAsyncAndThenUi(
            { NetworkProvider.loadCashback() },
            { handleCashbackResult(it) }

        )
    }

    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> MenuNewBinding =
        { inflater, container, attachToRoot ->
            MenuNewBinding.inflate(inflater, container, attachToRoot)
        }


    override fun handleStateChanges(changedStates: List<AdState>) {
        super.handleStateChanges(changedStates)
        doOnUi {
            // The button is enabled only when tips are on and the last reported state is
            // READY_TO_SHOW; an empty list disables it.
            binding.VideoButton.isEnabled =
                AppConfigStore.isTipEnabled && changedStates.lastOrNull() ==AdState.READY_TO_SHOW
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful reauthorization refreshes the data; any other result for this request opens
        // the app store and finishes the activity.
        if (requestCode == RC_REAUTHORIZE && resultCode == Activity.RESULT_OK) {
            refreshInfo()
        } else if (requestCode == RC_REAUTHORIZE) {
            AppStoreOpener.openAppStore(this)
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshInfo()
    }

    override fun onStart() {
        super.onStart()
        // Allow shine animation to run again when returning to the main menu
        shineShown = false
    }

    companion object {

        /**
         * Request code that links the AuthorizeActivity launch to its result in onActivityResult.
         */
        private val RC_REAUTHORIZE = 10
    }
}
