/*
 * A withdrawal settings screen that loads the user's profile, lets the user choose a pay system
 * and enter a game name, and saves both through the session. When the view is created, the stored
 * profile is read, the screen shows a loading state, and a session refresh is started. Profile
 * data arriving in onProfileDataChanged is stored and then drawn by setupHints, which fills the
 * labels, the progress bar, the tip links and the pay system spinner. The login button and spinner
 * selections go through sendDataToServer. It persists the choice, disables the inputs and records
 * a pending pay system id before calling Session.loadUser. The reply reaches handleLoginResult
 * through loginResultObserver, which re-enables the inputs and clears the pending state.
 */
package withdrawal.form

import payouts.PaySystemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Observer
import session.Session
import session.ProfileResult
import app.databinding.AccountBinding
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import dialog.showTipsDialog
import app.ui.fragmentDialog
import app.ui.gone
import app.ui.invisible
import app.ui.visible
import app.ui.setVisibilityAll
import app.ui.setVisibilityFlags
import app.ui.makeToast
import app.dialogs.showResultErrors
import lists.ListElements
import app.store.AppStoreOpener.openLink
import app.dialogs.showAttentionDialog
import kotlin.math.ceil
import kotlin.math.floor
import logging.Logger
import payments.NoPaySystemException
import payments.WithdrawalState
import app.localization.LocalizedStrings
import app.localization2.MainUtil
import app.localization2.UserState
import app.settings.UserDataKey
import text.TextFormatter
import tips.LinkTipItem
import tips.TipItem
import tips.TipsRepository
import app.dialogs.createErrorDialog
import utils.formatString
import utils.getString
import utils.hideKeyboard
import utils.toUnderlinedHtml

open class WithdrawalFragment :
    BaseFragment<AccountBinding>(
        R.layout.account,
        R.string.main_menu_account_title.getString()
    ) {

    /**
     * Replaced wholesale on each successful save, so keep no references to an older instance
     * across handleLoginResult.
     */
    private lateinit var userProfile: UserState
    private lateinit var adapter: PaySystemAdapter

    /**
     * Set to false after a successful profile response; nothing in this class reads it.
     */
    private var validDataSaved: Boolean = true

    /**
     * Non-null only while a save request is in flight; true makes a successful reply show the
     * "changes saved" toast.
     */
    private var needToShowSavePrompt: Boolean? = null
    /**
     * Doubles as the "request pending" flag: loginResultObserver ignores every emission while it
     * is null, and handleLoginResult clears it afterwards.
     */
    private var selectedPaySystemId: Long? = null

    /**
     * Readable by subclasses so that overrides of showComposedTips can reuse the latest composed
     * tips.
     */
    protected var tips: List<TipItem> = emptyList()
        private set
    private var extraTips: List<TipItem> = emptyList()
    private var serverPrompt: String? = null

    private val tipsObserver: Observer<List<TipItem>> =
        Observer { updateHintText(it) }

    private val extraTipsObserver: Observer<List<TipItem>> =
        Observer { updateExtraTips(it) }

    /**
     * Emissions that arrive with no save pending, such as the initial value or a refresh, are
     * dropped here.
     */
    private val loginResultObserver: Observer<ProfileResult> =
        Observer { result -> if (result != null && selectedPaySystemId != null) handleLoginResult(result) }

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner in onCreate, so the observer is in place before
        // any save can be sent from the view.
        Session.userLiveData().observe(this, loginResultObserver)
    }

    override fun AccountBinding.onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Falls back to an empty profile when no user has been stored yet.
        userProfile = UserDataKey.user.parsedLazy ?: UserState.create()
        setupViews(this)
        // The loading state stays until setupHints makes the account layout visible, which happens
        // only after pay systems exist.
        showLoading(this)
        initData()
    }
    //endregion

    override fun onProfileDataChanged(data: ProfileResult) {
        super.onProfileDataChanged(data)
        handleUserResponse(data)
    }

    //region Observers
    private fun updateHintText(value: List<TipItem>) {
        // getSelectedPaySystem throws NoPaySystemException when the profile has no pay systems.
        val paySystem = getSelectedPaySystem().meta
        binding.instructionTv.setVisibilityFlags(paySystem != null && hasHint(paySystem))

        // The link tip shows the pay system's hint text, or its hint URL if there is no text
        val hint = paySystem?.youtubeTipVideo
            ?.takeIf { it.isNotBlank() }
            ?.let { LocalizedStrings.youtubeVideoUrl(it) }
            ?: paySystem?.tipLink?.takeIf { it.isNotBlank() }

        // A non-blank video id wins over the tip link. A video id "abc" becomes
        // youtubeVideoUrl("abc"), while a blank id with tipLink "x" gives "x". Only the first
        // LinkTipItem is changed, in place.
        if (hint != null) {
            (value.firstOrNull { it is LinkTipItem } as LinkTipItem?)?.content = hint
        }
        tips = value
    }

    protected fun updateExtraTips(value: List<TipItem>) {
        extraTips = value
        val view = binding.extraInstructionTv
        // Shown only when tips exist and the label has text; an empty list hides the label even if
        // its text is set.
        val visible = value.isNotEmpty() && view.text.isNotBlank()
        view.setVisibilityFlags(visible)
    }

    private fun handleLoginResult(result: ProfileResult) {
        with(binding) {
            // Undoes the disabling done in sendDataToServer, whether the save succeeded or not.
            listOf(userNameEt, startLoginBtn)
                .forEach { it.isEnabled = true }
        }
        if (result.success == true) {
            if (needToShowSavePrompt == true) {
                makeToast(R.string.main_base_changes_saved_message)
            }

            // The pay system list is kept from the old profile because the fresh profile from
            // `UserState.current()` may not carry it. The list is copied across after the swap.
            val psList = userProfile.paySystems
            // The profile is re-read from storage after the save, so fields stored by the session
            // replace the in-memory ones.
            userProfile = UserDataKey.user.parsedLazy ?: UserState.create()

            userProfile.paySystems = psList
            userProfile.gameName = getUserNameInput()
            selectedPaySystemId?.let { userProfile.paySystemId = it }
            // Becomes null when the pending id is not in the kept list, and isServerAccount then
            // becomes false.
            WithdrawalState.selectedPaySystem = psList?.firstOrNull {
                it.id == selectedPaySystemId
            }
            WithdrawalState.isServerAccount =
                WithdrawalState.selectedPaySystem?.isServerAccount == true
            // setupHints calls getSelectedPaySystem, which would throw on an empty list, so it is
            // skipped then.
            if (!userProfile.paySystems.isNullOrEmpty()) {
                setupHints(binding)
            }

            Logger.info("Login Success")
        } else {
            Logger.w(
                "Login Error %s",
                MainUtil.gson.toJson(result.error)
            )
            requireActivity().showResultErrors(result)
        }

        // Cleared on both success and failure so that later emissions are ignored until the next
        // sendDataToServer.
        selectedPaySystemId = null
        needToShowSavePrompt = null
    }

    private fun handleUserResponse(event: ProfileResult) {
        if (event.success == true) {
            // Only a successful event whose response carries no exception updates the profile;
            // every other case falls through to showResultErrors.
            val response = event.data as MainUserResponse?
            if (response?.exception == null) {
                validDataSaved = false

                MainUtil.handleUserResponse(
                    event,
                    userProfile
                )

                MainUtil.showUserEvents(
                    activity,
                    userProfile
                )

                // The profile is persisted before the pay system check, so it is saved even when
                // the screen then closes.
                UserDataKey.user.putUser(userProfile)

                // With no pay system the screen has already been left, so the views are not set
                // up.
                if (ensureSession() == null) return

                setupHints(binding)

                return
            }
        }

        requireActivity().showResultErrors(event)
    }
    //endregion

    //region Logic
    protected fun getSelectedPaySystem(): PaySystemDto =
        userProfile.paySystems?.firstOrNull { it.id == userProfile.paySystemId }
            ?: userProfile.paySystems?.firstOrNull()
            ?: throw NoPaySystemException

    /**
     * Leaves the screen with an error message when no pay system is available.
     */
    private fun ensureSession(): Unit? =
        try {
            // Called only to see whether it throws; the selected system is the one matching
            // paySystemId, else the first in the list, else none.
            getSelectedPaySystem().id
            Unit
        } catch (e: NoPaySystemException) {
            // Leaves the screen first, then shows the error toast.
            requireActivity().onBackPressed()
            makeToast(R.string.main_internal_error_message)
            null
        }

    private fun setupViews(binding: AccountBinding) {
        view
        binding.startLoginBtn.setOnClickListener { onLoginClick() }
        adapter = PaySystemAdapter(requireActivity())
        binding.paysystemSpinner.run {
            // Qualified because inside run the bare name would resolve to the spinner's own
            // adapter property.
            adapter = this@WithdrawalFragment.adapter
            onItemSelectedListener =
                object : SimpleItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Passes the row id, not the position; findById and getPositionById map it
                        // back.
                        onPaySystemSelected(id)
                    }
                }
        }
    }

    private fun showLoading(binding: AccountBinding) {
        binding.accountLl.invisible()
        binding.progressBar.visible()
    }

    private fun initData() {
        runGuarded { Session.refresh() }
    }

    private fun onLoginClick() {
        val userName = getUserNameInput()
        // Branch order matters. A blank name for a system that requires one gives an error dialog.
        // A system without that requirement saves at once, whatever the name. A required,
        // non-blank name asks for confirmation only when something changed, and otherwise shows a
        // "not changed" toast.
        when {
            userName.isNullOrBlank() &&
                    getSelectedPaySystem().gameNameRequired ->
                createErrorDialog(LocalizedStrings.usernameNotValidMessage())

            getSelectedPaySystem().gameNameRequired.not() ->
                sendDataToServer(getSelectedPaySystem().id, true)

            // The confirmation dialog saves on OK and sends focus back to the name field on
            // cancel.
            hasUnsavedChanges() -> fragmentDialog {
                setTitleRes(R.string.main_base_warning_label)
                setMessage(LocalizedStrings.usernameEditingMessage(getUserNameInput().orEmpty()))
                okButton {
                    sendDataToServer(getSelectedPaySystem().id, true)
                }
                setCancelButton {
                    binding.userNameEt?.requestFocus()
                }
            }.show()

            else -> makeToast(LocalizedStrings.usernameNotChangedMessage())
        }
    }

    private fun onTipsClick() {
        val paySystem = getSelectedPaySystem().meta ?: return
        if (hasHint(paySystem).not()) return

        // A composed layout with no loaded tips falls through to the link and then the video
        // checks. The xml layout calls showXmlHint, which does nothing here.
        when {
            paySystem.tipLayout == "composed" &&
                    tips.isNotEmpty() -> showComposedTips()
            paySystem.tipLayout == "xml" -> showXmlHint()
            paySystem.tipLink.isNullOrBlank().not() -> openLink(
                this@WithdrawalFragment,
                paySystem.tipLink!!
            )
            paySystem.youtubeTipVideo.isNullOrBlank().not() -> showAttentionDialog(
                requireContext(),
                LocalizedStrings.youtubeVideoUrl(paySystem.youtubeTipVideo!!)
            )
        }
    }

    /**
     * && binds tighter than ||, so a composed layout counts only when composed tips are enabled.
     * Any non-null video id or tip link counts, even a blank one.
     */
    private fun hasHint(paySystem: PaySystemDto.PaySystemMetaDto): Boolean =
        paySystem.tipLayout == "composed" &&
                TipsRepository.composedTipsEnabled ||
                paySystem.tipLayout == "xml" ||
                paySystem.youtubeTipVideo != null ||
                paySystem.tipLink != null

    /**
     * Null when the field has no text object.
     */
    private fun getUserNameInput(): String? = binding.userNameEt.text?.toString()

    protected open fun showComposedTips() {
        val context = requireContext()
        showTipsDialog(
            context = context,
            tips = tips
        )
    }

    protected open fun showExtraTips() {
        val context = requireContext()
        showTipsDialog(
            context = context,
            tips = extraTips
        )
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected open fun showXmlHint() {
    }

    private fun sendDataToServer(
        psId: Long,
        needToShowSaveMessage: Boolean = false,
    ) {
        val map = hashMapOf<String, String?>()
        ListElements.putValue(map, "gname", getUserNameInput())
        map["paysystem"] = psId.toString()

        // Saved before the request so that hasUnsavedChanges later compares against these values.
        UserDataKey.psId.putLong(psId)
        UserDataKey.gameName.putString(getUserNameInput())
        with(binding) {
            listOf(userNameEt, startLoginBtn)
                .forEach { it.isEnabled = false }
        }
        hideKeyboard()
        // Both pending fields must be set before loadUser, or loginResultObserver would drop the
        // reply.
        selectedPaySystemId = psId
        needToShowSavePrompt = needToShowSaveMessage
        Session.loadUser(map)
    }

    private fun setupMessages(binding: AccountBinding) {
        val hint = getSelectedPaySystem().localizations["message.withdrawal_hint"]
        binding.userNameEt.hint = hint ?: ""

        // Key choice: a system that needs no name uses the server hint. A name-requiring server
        // account uses the server-account hint, and any other system uses the account hint.
        val buttonTextKey = when {
            !getSelectedPaySystem().gameNameRequired -> "message.withdrawal_server_hint"
            WithdrawalState.isServerAccount -> "message.withdrawal_server_account_hint"
            else -> "message.withdrawal_account_hint"
        }
        binding.startLoginBtn.text = getSelectedPaySystem().localizations[buttonTextKey]

        serverPrompt = getSelectedPaySystem().localizations["message.withdrawal_server_prompt"]
        // The same prompt serves as the spinner placeholder and the caption; a missing prompt
        // gives an empty caption.
        adapter.setPlaceholder(serverPrompt)
        binding.paysystemCaptionTv.text = serverPrompt ?: ""
    }

    private fun setupHints(binding: AccountBinding) = with(binding) {
        val controller = TipsRepository
        // setupHints can run many times. LiveData ignores a repeated observe call with the same
        // observer and owner.
        controller.tips.observe(this@WithdrawalFragment, tipsObserver)
        controller.extraTips.observe(this@WithdrawalFragment, extraTipsObserver)

        accountLl.visible()
        progressBar.invisible()
        setupMessages(binding)

        // The balance is held in hundredths: 12345 becomes 123.45. With minSum "150.5", the bar
        // gets max 151 (ceil) and progress 123 (floor). Either value missing leaves the bar
        // unchanged.
        val accountBalance = userProfile.balance?.toDouble()?.div(100)
        val totalSum = userProfile.minSum?.toDoubleOrNull()

        val gainedInfoTemplate = formatString(
            R.string.account_received_text,
            userProfile.gained
        )

        balanceLabelTv.text = LocalizedStrings
            .formatBalance(userProfile)

        minSum.text = LocalizedStrings
            .remainingBalanceLabel(userProfile)

        gainedInfo.text = TextFormatter
            .fromHtml(gainedInfoTemplate)

        if (totalSum != null && accountBalance != null) {
            accountPb.max = ceil(totalSum).toInt()
            accountPb.progress = floor(accountBalance).toInt()
        }

        userNameEt.clearFocus()
        listOf(userNameEt, emailPromptTv)
            .setVisibilityAll(getSelectedPaySystem().gameNameRequired)

        // A null game name leaves whatever the field already holds.
        userProfile.gameName?.let { userNameEt.setText(it) }

        with(instructionTv) {
            // The current label text is re-run through toUnderlinedHtml on each call.
            text = text.toString().toUnderlinedHtml()

            val haveToShowHintLabel = getSelectedPaySystem()
                .meta
                ?.let { hasHint(it) }
                ?: false

            setVisibilityFlags(haveToShowHintLabel)
            setOnClickListener { onTipsClick() }
        }

        with(extraInstructionTv) {
            text = text.toString().toUnderlinedHtml()

            val haveToShowHintLabel = extraTips.isNotEmpty() &&
                    text.isNotBlank()

            setVisibilityFlags(haveToShowHintLabel)
            setOnClickListener { showExtraTips() }
        }

        val psMetaDtoList = userProfile.paySystems

        if (psMetaDtoList != null) {
            with(adapter) {
                clear()
                // The selector row always takes position 0, and pay systems follow from position
                // 1.
                add(ServerSelectItem)
                psMetaDtoList
                    .map(::PaySystemEntry)
                    .forEach { add(it) }
                notifyDataSetChanged()
            }

            // With exactly one system, the button is hidden if no name is needed, otherwise the
            // spinner and caption are hidden. An empty list hides neither.
            if (psMetaDtoList.size <= 1) {
                if (psMetaDtoList.singleOrNull()?.gameNameRequired == false) {
                    startLoginBtn.gone()
                } else if (psMetaDtoList.singleOrNull()?.gameNameRequired == true) {
                    paysystemCaptionTv.gone()
                    paysystemSpinner.gone()
                }
            }

            // This selection can fire onItemSelected, but onPaySystemSelected returns early
            // because the id equals paySystemId.
            paysystemSpinner.setSelection(
                adapter.getPositionById(userProfile.paySystemId)
            )
        }
    }

    protected open fun onPaySystemSelected(id: Long) {
        // The pay system that the profile holds already is not sent again.
        if (id == userProfile.paySystemId) return
        with(adapter) {
            val dto = findById(id)

            // An id with no matching entry in a non-empty adapter clears the stored pay system to
            // -1 and removes minSum. It resets the spinner to row 0 without animation and sends -1
            // to the server.
            if (dto == null && !isEmpty) {
                val user = UserDataKey.user
                val profile = user.parsedLazy!!
                profile.paySystemId = -1L
                profile.minSum = null
                user.putUser(profile)

                UserDataKey.minSum.putString(null)

                UserDataKey.psId.putLong(-1L)
                binding.paysystemSpinner.setSelection(0, false)

                sendDataToServer(psId = -1L)
                return
            }

            binding.paysystemSpinner.apply {
                setSelection(getPositionById(id), false)
            }

            dto?.minPaymentSumInCurrency
                ?.let { minSum -> UserDataKey.minSum.putString(minSum.toDouble().toString()) }

            dto?.title
                ?.let { psLabel -> UserDataKey.psLabel.putString(psLabel) }

            dto?.id
                ?.let { psId -> UserDataKey.psId.putLong(psId) }

            // Spinner changes save without the "changes saved" toast.
            dto?.run { sendDataToServer(psId = id) }
        }
    }
    //endregion

    private fun hasUnsavedChanges(): Boolean {
        val userName = UserDataKey.gameName.string
        val psId = UserDataKey.psId.longOrNull
        val selectedPsId = getSelectedPaySystem().id

        // A different selected id counts as a change even when the name is the same.
        val userHasChangedPs = selectedPsId != psId!!

        // For systems without a game name, only the pay system comparison matters.
        if (getSelectedPaySystem().gameNameRequired.not()) return userHasChangedPs

        // A name typed when none was stored counts as a change; a blank input never does. Stored
        // "bob" with input "alice" is a change, while stored "bob" with a blank input falls back
        // to the pay system comparison.
        val userHasFilledUserNameInput = userName == null &&
                getUserNameInput() != null &&
                getUserNameInput()!!.isBlank().not()
        val userHasChangedUserName = userName != null &&
                userName != getUserNameInput() &&
                getUserNameInput()!!.isBlank().not()

        if (userHasFilledUserNameInput) return true
        if (userHasChangedUserName) return true

        return userHasChangedPs
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AccountBinding {
        // Gives the base fragment its way to inflate AccountBinding.
        return { inflater, parent, attach -> AccountBinding.inflate(inflater, parent, attach) }
    }
}
