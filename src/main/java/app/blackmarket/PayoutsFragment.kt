/*
 * Shows the user's withdrawals as a paged, swipe-refreshable list and lets them receive, take,
 * activate and redeem gift codes for them. Each page is fetched in the background into
 * lastResponse, then Session.refresh() is called, and the page is rendered only in
 * onProfileDataChanged once the profile update has been handled. A new withdrawal is requested
 * through an ad. receiveCode marks refreshPending and shows the ad, handleStateChanges reacts to
 * its outcome, and finishReceivingCode creates the withdrawal and schedules a reload. Code actions
 * run on a background thread and patch the matching adapter item in place through
 * handleCodeResult.
 */
package app.blackmarket

import payouts.WithdrawalListAdapter
import app.rewards.AdState
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.NetworkProvider
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import com.ixritec.common.gui.base.BaseOfferFragment
import com.ixritec.common.gui.base.PagingAdapter
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.withdrawal.WithdrawalCodeResponse
import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
import com.ixritec.common.network.models.withdrawal.WithdrawalListResponse
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import com.ixritec.common.network.models.withdrawal.WithdrawalState
import config.AppConfig
import app.dialogs.showNoInternetDialog
import app.localization2.MainUtil
import app.localization2.UserState
import app.localization2.AppUtils.highlightText
import databinding.PayoutsBinding
import app.dialogs.showAttentionDialog
import app.dialogs.showNoInternetDialogIfOffline
import app.dialogs.showResultErrors
import utils.isPortrait
import app.api.ApiResponse
import app.localization.LocalizedStrings
import session.Session
import session.ProfileResult
import app.settings.UserDataKey
import app.store.AppStoreOpener
import app.store.AppStoreOpener.openLink
import app.ui.fragmentDialog
import utils.getColor
import utils.getString
import app.ui.gone
import app.ui.makeToast
import app.ui.setVisibilityFlags

/**
 * The base class receives the layout and the localized payouts title; the instance is retained, so
 * its adapter and fields outlive view recreation.
 */
class PayoutsFragment : BaseOfferFragment<PayoutsBinding>(
    R.layout.payouts,
    R.string.main_menu_payouts_title.getString()
) {
    /**
     * Set true when an activate, take or create request starts and set false when its result is
     * handled.
     */
    private var isRequestInFlight = false

    /**
     * Loaded from stored user data in onCreate and replaced by handleResponse after each
     * successful profile update; finishReceivingCode reads its game name and pay system id.
     */
    var profile: UserState? = null
        private set

    /**
     * Holds the latest fetched page until the next profile update consumes it; null means no load
     * is waiting to be shown.
     */
    private var lastResponse: ApiResponse<WithdrawalListResponse>? = null

    /**
     * True from the moment a code is requested through an ad until the ad fails or the created
     * withdrawal is handled; while true, onStart skips its automatic reload.
     */
    private var refreshPending = false

    private var emptyView: View? = null
    private var adapter: WithdrawalListAdapter? = null
    private var onReady: (() -> Unit)? = null
    private var swipeRefresh: SwipeRefreshLayout? = null

    /**
     * Id of the last item of the most recently shown page, used as the paging cursor.
     */
    private var lastWithdrawalId: Long? = null

    private var recyclerView: RecyclerView? = null

    private var pendingCodeId = -1L

    /**
     * Runs on each view creation: the swipe layout, empty view and recycler view are taken from
     * the new binding, and the retained adapter is reset to a loading state that expects more
     * items.
     */
    override fun PayoutsBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        payoutsToolbar.setVisibilityFlags(isPortrait)

        payoutsActionBtn.setText(LocalizedStrings.payoutsButtonText())
        payoutsActionBtn.setOnClickListener {
            showOfferwall()
        }

        // The retained adapter is handed the current activity, not the one it was created with.
        adapter!!.activity = requireActivity()
        emptyView = payoutsEmptyLayout
        recyclerView = payoutsRecyclerView

        swipeRefresh = payoutsSwipeRefresh
        swipeRefresh?.setProgressBackgroundColorSchemeColor(resources.getColor(R.color.highlight))
        swipeRefresh?.setColorSchemeColors(resources.getColor(R.color.background_main_color))

        payoutsEmptyMessageTv.highlightText(
            LocalizedStrings.payoutsEmptyItems(profile),
            R.color.payouts_span_text_color.getColor()
        )

        recyclerView!!.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        recyclerView!!.adapter = adapter
        adapter!!.setState(PagingAdapter.State.PROGRESS)
        adapter!!.setHasMore(true)
        // Loading more requests the page after lastWithdrawalId, and the cursor is passed on as an
        // Int.
        adapter!!.setLoadMoreListener(
            object : PagingAdapter.LoadMoreListener {
                override fun onLoadMore() {
                    adapter!!.setLoadingMore(true)
                    getMoreWithdrawals(lastWithdrawalId?.toInt())
                }
            }
        )
        // A pull-to-refresh reloads from the first page, and the adapter is cleared once that
        // response arrives.
        swipeRefresh!!.setOnRefreshListener {
            getMoreWithdrawals()
        }
    }

    override fun onProfileDataChanged(data: ProfileResult) {
        super.onProfileDataChanged(data)
        // Only an update that follows a list load of this fragment is handled, so the list is shown
        // only after a load this fragment has triggered.
        val response = lastResponse
        lastResponse = null
        if (response != null) {
            val reflectoid = handleResponse(data)
            if (reflectoid) {
                showWithdrawals(response)
            } else {
                // When the profile update fails, the fetched page is discarded, the list container
                // is hidden, the spinner is stopped and paging ends.
                swipeRefresh?.gone()
                swipeRefresh?.isRefreshing = false
                adapter?.setState(PagingAdapter.State.ITEMS)
                adapter?.setHasMore(false)
            }
            // The reload callback from the adapter runs once here in either branch and is then
            // cleared.
            onReady?.invoke().also { onReady = null }
            swipeRefresh?.let { refreshLayout ->
                if (refreshLayout.isRefreshing) {
                    refreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * All ad states are tracked (see onCreate), and each state in the batch is handled in order. A
     * watched ad or a waiting timeout creates the withdrawal, while a skipped or failed ad only
     * drops the pending reload.
     */
    override fun handleStateChanges(changedStates: List<AdState>) {
        super.handleStateChanges(changedStates)
        var changedState: AdState? = null
        for (tmp in changedStates) {
            changedState = tmp

            when (changedState) {
                AdState.AD_WATCHED,
                AdState.AD_WAITING_TIMEOUT -> finishReceivingCode()

                AdState.AD_SKIPPED,
                AdState.AD_ERROR -> {
                    if (refreshPending) {
                        refreshPending = false
                    }
                }

                else -> continue
            }
        }
    }

    /**
     * Each registered lifecycle callback is handed the payouts_root_fl container found in the
     * fragment view rather than the whole view.
     */
    override fun notifyViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) {
        for (offerView in lifecycleCallbacks) {
            with(offerView) {
                val rootView: View = view.findViewById(R.id.payouts_root_fl)
                onViewCreated(activity, rootView, savedInstanceState)
            }
        }
    }

    /**
     * Supplies the inflater the base class uses to build PayoutsBinding.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PayoutsBinding =
        { inflater, parent, attach -> PayoutsBinding.inflate(inflater, parent, attach) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the instance survives activity recreation, onCreate and this adapter are not
        // recreated, and onViewCreated reattaches them to the new views.
        setRetainInstance(true)

        val activityBase = requireActivity()
        // The adapter's callbacks route item actions back here: redeem, receive, take, a reload
        // with a completion callback, activate, and opening the account screen.
        adapter = WithdrawalListAdapter(
            activityBase,
            this::redeemCode,
            this::receiveCode,
            this::takeCode,
            {
                // onReady is set just for this reload; onProfileDataChanged invokes it once the
                // update arrives and then clears it.
                onReady = it
                getMoreWithdrawals()
            },
            this::activateCode,
            {
                openAccount()
            }
        )

        profile = UserDataKey.user.parsedLazy

        trackedAdStates().addAll(
            AdState.values().toList()
        )
    }

    override fun onStart() {
        super.onStart()

        // A load starts here only when showNoInternetDialogIfOffline returns null; otherwise its
        // two callbacks either reload or call retryLoad.
        if (!refreshPending &&
            showNoInternetDialogIfOffline({ getMoreWithdrawals() }, { retryLoad() }) == null
        ) {
            getMoreWithdrawals()
        }
    }

    /**
     * Renders one page by appending its items and updating the empty/list visibility and paging
     * state; a null or failed response makes the adapter show a load error.
     */
    private fun showWithdrawals(response: ApiResponse<WithdrawalListResponse>?) {
        if (response != null && response.isSuccessful()) {
            val withdrawals: WithdrawalListResponse = response.body()!!

            adapter!!.setLoadingMore(false)

            val list = withdrawals.data
            if (!list.isNullOrEmpty()) {
                // Only the first item is checked; a NOT_READY first item raises a dialog chosen by
                // its reason, but the page is still appended below.
                if (list[0].state === WithdrawalState.NOT_READY) {
                    val reason: WithdrawalNotReadyReason = list[0].notReadyReason!!

                    // Every branch uses the reason's localized message except
                    // GAME_UID_NOT_DEFINED, which asks the user to specify a username.
                    var message: String = with(LocalizedStrings) { reason.withdrawalNotReadyMessage() }
                    when (reason) {
                        WithdrawalNotReadyReason.GAME_UID_NOT_DEFINED -> {
                            message = LocalizedStrings.specifyUsernameMessage()
                            fragmentDialog {
                                setTitleRes(R.string.main_event_attention_title)

                                setMessage(message)
                                setNeutralButtonRes(R.string.main_go_to_account_screen) {
                                    openAccount()
                                }
                            }.show()
                        }

                        WithdrawalNotReadyReason.INVALID_PAYSYSTEM -> {
                            fragmentDialog {
                                setTitleRes(R.string.main_event_attention_title)

                                setMessage(message)
                                setNeutralButtonRes(R.string.main_go_to_account_screen) {
                                    openAccount()
                                }
                            }.show()
                        }

                        // These reasons offer a message to support instead of the account screen.
                        WithdrawalNotReadyReason.FRAUD_ALERT,
                        WithdrawalNotReadyReason.ACCOUNT_BANNED,
                        WithdrawalNotReadyReason.IP_BANNED -> {
                            fragmentDialog {
                                setTitleRes(R.string.main_event_attention_title)

                                setMessage(message)
                                setNeutralButtonRes(R.string.support_send_message) {
                                    AppStoreOpener.openSupport(requireContext())
                                }
                            }

                            .show()
                        }

                        else -> {
                            showAttentionDialog(message)
                        }
                    }
                }

                if (AppConfig.REQUIRED_TO_SEPARATE_CODES) {
                    val withFixedMPIN = mutableListOf<WithdrawalDto>()

                    // Only the part before the first comma of a gift code is kept.
                    for (i in list) {
                        if (i.giftCode?.code?.contains(",") == true) {
                            val code = i.giftCode?.code
                            // For example, "AB12,77" has its comma at index 4, so substring(0, 4)
                            // leaves "AB12"; the item is changed in place.
                            i.giftCode?.code = code?.substring(0, code.indexOf(','))
                        }

                        withFixedMPIN += i
                    }

                    adapter?.addItems(withFixedMPIN)
                } else {
                    adapter?.addItems(list)
                }

                // Visibility follows all loaded items, not just this page, so the empty view
                // appears only when nothing has been loaded.
                val empty = adapter!!.items.isEmpty()
                emptyView!!.setVisibilityFlags(empty)
                swipeRefresh!!.setVisibilityFlags(!empty)

                // More pages are assumed until the cursor check below decides otherwise.
                adapter!!.setHasMore(true)
                adapter!!.setState(PagingAdapter.State.ITEMS)

                // The last item's id is the cursor for the next page; an id of -1 or no id marks
                // the end of the list and stops paging, otherwise another load check is scheduled
                // after one second.
                val lastId = list[list.size - 1].id
                lastWithdrawalId = lastId
                if (lastId != null && lastId != -1L) {
                    recyclerView!!.postDelayed({ adapter!!.checkLoadMore() }, 1000L)
                } else {
                    adapter!!.setHasMore(false)
                }
            } else {
                // An empty page keeps any earlier pages visible and ends paging.
                emptyView!!.setVisibilityFlags(adapter!!.items.isEmpty())
                swipeRefresh!!.setVisibilityFlags(!adapter!!.items.isEmpty())

                adapter!!.setHasMore(false)
                adapter!!.setState(PagingAdapter.State.ITEMS)
            }
        } else {
            adapter!!.setLoadingMore(false)
            adapter!!.showLoadError()
        }
    }

    /**
     * Returns true only when the update has a response without an exception and
     * MainUtil.handleUserResponse yields a profile, which is then stored, has its events shown and
     * is persisted. A null from handleUserResponse returns false without showing errors, and every
     * other failure goes to handleResponseError.
     */
    private fun handleResponse(data: ProfileResult): Boolean {
        if (data.hasResponse == true) {
            val userResponse = data.response as MainUserResponse?
            if (userResponse?.exception == null) {
                profile = MainUtil.handleUserResponse(data, profile) ?: return false
                MainUtil.showUserEvents(requireActivity(), profile!!)
                UserDataKey.user.putUser(profile!!)
                return true
            }
        }
        handleResponseError(data)
        return false
    }

    private fun handleResponseError(response: ProfileResult) {
        if (response.hasResponse == true) {
            val userResponse: MainUserResponse = response.response!! as MainUserResponse
            // An expired session opens the login screen with request code 10. Any other failure
            // shows the offline dialog when offline, or the result errors otherwise.
            if (userResponse.hasException && userResponse.exception!!.isSessionExpired) {
                startActivityForResult(AuthorizeActivity.createLoginIntent(false), 10)
            } else {
                if (showNoInternetDialogIfOffline({ getMoreWithdrawals() }, { retryLoad() }) == null) {
                    requireActivity().showResultErrors(response)
                }
                // In every case except an expired session, whatever getInstance returns, if it is
                // not null, is made cancelable by touching outside.
                getInstance()?.setCanceledOnTouchOutside(true)
            }
        } else if (showNoInternetDialogIfOffline({ getMoreWithdrawals() }, { retryLoad() }) == null) {
            requireActivity().showResultErrors(response)
            getInstance()?.setCanceledOnTouchOutside(true)
        } else {
            getInstance()?.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Activates the code for this item id on a background thread, then passes the result to
     * handleCodeResult with flags that make a network retry repeat activateCode.
     */
    private fun activateCode(accountId: Long) {
        isRequestInFlight = true

        doAsync {
            val response = NetworkProvider.activateCode(accountId)

            doOnUi {
                handleCodeResult(response, accountId, true, false)
            }
        }
    }

    /**
     * Works like activateCode, but for taking a code; its flags make a network retry call
     * takeCode.
     */
    private fun takeCode(accountId: Long) {
        isRequestInFlight = true

        doAsync {
            val response = NetworkProvider.takeCode(accountId)

            doOnUi {
                handleCodeResult(response, accountId, false, true)
            }
        }
    }

    /**
     * Opens the redeem URL from AppConfig through AppStoreOpener.
     */
    private fun redeemCode(code: String) {
        openLink(this, AppConfig.REDEEM_CODE_URL ?: "")
    }

    /**
     * A null lastId loads the first page. The adapter is cleared only after the response arrives,
     * so old items stay visible during the request. Any other value requests the page after that
     * id.
     */
    private fun getMoreWithdrawals(lastId: Int? = null) {
        doAsync {
            // The list response is kept in lastResponse and shown only after Session
            // reports back through onDataUpdated, so profile data and the list arrive together.
            lastResponse = NetworkProvider.getWithdrawals(lastId, true)

            doOnUi {
                if (lastId == null) adapter?.clear()
                Session.refresh()
            }
        }
    }

    /**
     * Handles the create-withdrawal response, first setting any missing ids in it to -1 so they
     * can be compared.
     */
    private fun handleWithdrawals(response: ApiResponse<WithdrawalListResponse>?) {
        isRequestInFlight = false

        if (response != null && response.isSuccessful()) {
            val withdrawals: WithdrawalListResponse = response.body()!!

            val list = withdrawals.data ?: mutableListOf()
            for (it in list) {
                it.id = it.id ?: -1L
            }

            // Items without an id are matched to the loaded ones by pay system; only the first change is applied.
            outer@ for (it in list) {
                for (i in 0 until adapter!!.items.size) {
                    val item = adapter!!.items[i] as WithdrawalDto
                    val itemId = item.id
                    if (itemId != null && itemId != -1L) {
                        continue
                    }
                    // For example, a loaded item with id -1, pay system 5 and state NOT_READY,
                    // paired with a response item of pay system 5 in another state, takes that
                    // item's id and state and is redrawn.
                    if ((item.paySystem?.id == it.paySystem?.id) && (item.state != it.state)) {
                        item.id = it.id ?: -1L
                        item.state = it.state
                        adapter!!.notifyItemChanged(i)
                        break@outer
                    }
                }
            }

            // The pending list reload runs one second later, and clearing the flag lets onStart
            // reload automatically again.
            if (refreshPending) {
                refreshPending = false
                recyclerView!!.postDelayed({ getMoreWithdrawals() }, 1000L)
            }
        } else if (response == null) {
            // A null response shows a short toast rather than the offline dialog.
            makeToast("internet error", 0)
        } else {
            requireActivity().showResultErrors(response)
        }
    }

    // Leaving the offline dialog leaves the list with a retry at its end.
    private fun retryLoad() {
        // Stops any refresh spinner and pending load-more before the adapter shows its
        // connection-failed state.
        swipeRefresh?.isRefreshing = false
        adapter?.setLoadingMore(false)
        adapter?.setState(PagingAdapter.State.CONNECTION_FAILED)
    }

    private fun openAccount() {
        findNavController().navigate(R.id.nav_account)
    }

    /**
     * The reload is marked pending before the ad is shown, so onStart skips its own reload until
     * the ad flow ends.
     */
    private fun receiveCode() {
        refreshPending = true
        tryShowAd()
    }

    /**
     * Runs after a watched ad or a timeout and needs the profile to be loaded, because its game
     * name and pay system id build the create request.
     */
    private fun finishReceivingCode() {
        isRequestInFlight = true

        doAsync {
            val request = WithdrawalCreateRequest(
                profile!!.gameName,
                profile!!.paySystemId
            )
            val response = NetworkProvider.createWithdrawal(request)

            doOnUi {
                handleWithdrawals(response)
            }
        }
    }

    /**
     * Copies the code response's pin, code and state into the gift code of the first adapter item
     * whose id equals activatedCodeId; that item must have a gift code. The two flags only choose
     * which request a no-internet retry repeats.
     */
    private fun handleCodeResult(
        response: ApiResponse<WithdrawalCodeResponse>?,
        activatedCodeId: Long,
        doShowResult: Boolean,
        doCopyAccountOnSuccess: Boolean
    ) {
        isRequestInFlight = false

        if (response != null && response.isSuccessful()) {
            val codeResponse: WithdrawalCodeResponse = response.body() as WithdrawalCodeResponse

            for (i in 0 until adapter!!.items.size) {
                val item = adapter!!.items[i] as WithdrawalDto

                if (item.id == activatedCodeId) {
                    item.giftCode!!.pin = codeResponse.pin
                    item.giftCode!!.code = codeResponse.code
                    item.giftCode!!.state = codeResponse.state
                    adapter!!.notifyItemChanged(i)
                    break
                }
            }
        } else if (response == null) {
            showNoInternetDialog({
                if (doShowResult) {
                    activateCode(activatedCodeId)
                } else if (doCopyAccountOnSuccess) {
                    takeCode(activatedCodeId)
                }
            })
        } else {
            val errors = response.error()!!
            val dataErrorString: String = errors.dataErrorString

            when {
                // Matching is by substring, and INVALID_ACCOUNT is checked first; an error string
                // that contains neither shows no message.
                dataErrorString.contains("INVALID_ACCOUNT") -> {
                    makeToast(R.string.payouts_invalid_account_error_message, 0)
                }

                dataErrorString.contains("FAILED") -> {
                    makeToast(R.string.payouts_failed_error_message, 0)
                }
            }
        }
    }

    companion object
}
