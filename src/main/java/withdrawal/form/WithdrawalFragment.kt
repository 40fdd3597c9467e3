package withdrawal.form

import payouts.PaySystemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Observer
import api.AccountRepository
import api.LoginResult
import api.NavigationEvent
import app.databinding.AccountBinding
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseServiceFragment
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import dialogs.showTipsDialog
import events.UserEventTypes
import ext.alert
import ext.makeGone
import ext.makeHidden
import ext.makeVisible
import ext.setAllVisible
import ext.setVisible
import ext.toast
import helpers.parseHtml
import helpers.putIfNotNull
import hints.openHintUrl
import hints.showHintDialog
import kotlin.math.ceil
import kotlin.math.floor
import payments.NoPaySystemException
import payments.WithdrawalState
import payments.WithdrawalTexts
import profile.ProfileManager
import profile.UserProfile
import storage.Preferences
import tips.LinkTipItem
import tips.TipItem
import tips.TipsRepository
import ui.handleResponse
import ui.showErrorMessage
import util.formatResString
import util.hideKeyboard
import util.logError
import util.logInfo
import util.underlined

open class WithdrawalFragment :
    BaseServiceFragment<AccountBinding>(
        WithdrawalScreenConfig.screenName,
        WithdrawalScreenConfig.toolbarTitle,
        WithdrawalScreenConfig.showBackButton
    ) {

    private lateinit var userProfile: UserProfile
    private lateinit var adapter: PaySystemAdapter

    private var validDataSaved: Boolean = true

    private var needToShowSavePrompt: Boolean? = null
    private var selectedPaySystemId: Long? = null

    protected var tips: List<TipItem> = emptyList()
        private set
    private var extraTips: List<TipItem> = emptyList()
    private var serverPrompt: String? = null

    private val tipsObserver: Observer<List<TipItem>> =
        Observer { updateHintText(it) }

    private val extraTipsObserver: Observer<List<TipItem>> =
        Observer { updateExtraTips(it) }

    private val loginResultObserver: Observer<LoginResult> =
        Observer { result -> if (result != null) handleLoginResult(result) }

    companion object

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handledEvents.addAll(UserEventTypes.all())
        AccountRepository.loginResult.observe(this, loginResultObserver)
    }

    override fun AccountBinding.onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        userProfile = UserProfile.current()
        setupViews(this)
        showLoading(this)
        initData()
    }
    //endregion

    override fun onDataReceived(data: NavigationEvent) {
        super.onDataReceived(data)
        handleUserResponse(data)
    }

    //region Observers
    private fun updateHintText(value: List<TipItem>) {
        val paySystem = getSelectedPaySystem().meta
        binding.instructionTv.setVisible(paySystem != null && hasHint(paySystem))

        // The link tip shows the pay system's hint text, or its hint URL if there is no text
        val hint = paySystem?.hintText
            ?.takeIf { it.isNotBlank() }
            ?.let { WithdrawalTexts.formatHint(it) }
            ?: paySystem?.hintUrl?.takeIf { it.isNotBlank() }

        // Only the first link tip is changed, and it is changed in place. When there is neither
        // hint text nor a URL, it keeps its own content.
        if (hint != null) {
            (value.firstOrNull { it is LinkTipItem } as LinkTipItem?)?.content = hint
        }
        tips = value
    }

    protected fun updateExtraTips(value: List<TipItem>) {
        extraTips = value
        val view = binding.extraInstructionTv
        // The extra hint label appears only when there are extra tips and the label has text of
        // its own.
        val visible = value.isNotEmpty() && view.text.isNotBlank()
        view.setVisible(visible)
    }

    private fun handleLoginResult(result: LoginResult) {
        with(binding) {
            listOf(userNameEt, startLoginBtn)
                .forEach { it.isEnabled = true }
        }
        if (result.success == true) {
            if (needToShowSavePrompt == true) {
                toast(R.string.main_base_changes_saved_message)
            }

            // The pay system list is kept from the old profile because the fresh profile from
            // `UserProfile.current()` may not carry it. The list is copied across after the swap.
            val psList = userProfile.paySystems
            userProfile = UserProfile.current()

            userProfile.paySystems = psList
            userProfile.accountName = getUserNameInput()
            // This resolves the id recorded by `sendDataToServer` against the kept list. If that
            // id was -1, or the list is null, no pay system is selected.
            WithdrawalState.selectedPaySystem = psList?.firstOrNull {
                it.id == selectedPaySystemId
            }
            WithdrawalState.isServerAccount =
                WithdrawalState.selectedPaySystem?.isServerAccount == true
            if (!userProfile.paySystems.isNullOrEmpty()) {
                setupHints(binding)
            }

            logInfo("Login Success")
        } else {
            logError(
                "Login Error",
                ProfileManager.errorFormatter.format(result.error)
            )
            handleResponse(result.data, result.error)
        }

        // These two are single-use flags for one login round trip. They are cleared on both
        // success and failure, so a later login result without a send does not toast or reselect.
        selectedPaySystemId = null
        needToShowSavePrompt = null
    }

    private fun handleUserResponse(event: NavigationEvent) {
        if (event.success == true) {
            val response = event.data as MainUserResponse?
            if (response?.error == null) {
                // A successful user load marks the saved data as not yet valid. It is set before
                // the profile is applied.
                validDataSaved = false

                ProfileManager.applyResponse(
                    event,
                    userProfile
                )

                ProfileManager.updateActivity(
                    activity,
                    userProfile
                )

                Preferences.user.putProfile(userProfile)

                // If no pay system is available, the screen is closed instead of populated.
                // `setupHints` must not run then, because it calls `getSelectedPaySystem`
                // repeatedly.
                if (ensureSession() == null) return

                setupHints(binding)

                return
            }
        }

        handleResponse(
            event.data,
            event.error
        )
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
            getSelectedPaySystem().id
            Unit
        } catch (e: NoPaySystemException) {
            requireActivity().onBackPressed()
            toast(R.string.main_internal_error_message)
            null
        }

    private fun setupViews(binding: AccountBinding) {
        view
        binding.startLoginBtn.setOnClickListener { onLoginClick() }
        adapter = PaySystemAdapter(requireActivity())
        binding.paysystemSpinner.run {
            adapter = this@WithdrawalFragment.adapter
            onItemSelectedListener =
                object : SimpleItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View,
                        position: Int,
                        id: Long
                    ) {
                        onPaySystemSelected(id)
                    }
                }
        }
    }

    private fun showLoading(binding: AccountBinding) {
        binding.contentLayout.makeHidden()
        binding.progressBar.makeVisible()
    }

    private fun initData() {
        performRequest { AccountRepository.loadUser() }
    }

    private fun onLoginClick() {
        val userName = getUserNameInput()
        // The order of the branches matters. A blank name only blocks pay systems that require an
        // account, and systems that need no account are sent without any change check.
        when {
            userName.isNullOrBlank() &&
                    getSelectedPaySystem().requiresAccount ->
                showErrorMessage(WithdrawalTexts.emptyNameMessage)

            getSelectedPaySystem().requiresAccount.not() ->
                sendDataToServer(getSelectedPaySystem().id, true)

            hasUnsavedChanges() -> alert {
                title(R.string.main_base_warning_label)
                message(WithdrawalTexts.changeConfirmation(getUserNameInput()))
                positiveButton {
                    sendDataToServer(getSelectedPaySystem().id, true)
                }
                negativeButton {
                    binding.userNameEt?.requestFocus()
                }
            }.show()

            else -> toast(WithdrawalTexts.noChangesMessage)
        }
    }

    private fun onTipsClick() {
        val paySystem = getSelectedPaySystem().meta ?: return
        if (hasHint(paySystem).not()) return

        // The composed type falls through to the URL or text branches when no tips are loaded yet.
        // The xml type never falls through.
        when {
            paySystem.type == "composed" &&
                    tips.isNotEmpty() -> showComposedTips()
            paySystem.type == "xml" -> showXmlHint()
            paySystem.hintUrl.isNullOrBlank().not() -> openHintUrl(
                this@WithdrawalFragment,
                paySystem.hintUrl!!
            )
            paySystem.hintText.isNullOrBlank().not() -> showHintDialog(
                this@WithdrawalFragment,
                WithdrawalTexts.formatHint(paySystem.hintText!!)
            )
        }
    }

    private fun hasHint(paySystem: PaySystemDto.PaySystemMetaDto): Boolean =
        paySystem.type == "composed" &&
                TipsRepository.composedTipsEnabled ||
                paySystem.type == "xml" ||
                paySystem.hintText != null ||
                paySystem.hintUrl != null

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

    protected open fun showXmlHint() {
    }

    private fun sendDataToServer(
        psId: Long,
        needToShowSaveMessage: Boolean = false,
    ) {
        val map = hashMapOf<String, String>()
        map.putIfNotNull("gname", getUserNameInput())
        map["paysystem"] = psId.toString()

        Preferences.psId.putLong(psId)
        // The id and name are stored before login. That makes them the baseline for
        // `hasUnsavedChanges` whatever the server replies.
        Preferences.gameName.putString(getUserNameInput())
        with(binding) {
            // The input and button stay disabled until a login result arrives, and
            // `handleLoginResult` enables them again.
            listOf(userNameEt, startLoginBtn)
                .forEach { it.isEnabled = false }
        }
        hideKeyboard()
        selectedPaySystemId = psId
        needToShowSavePrompt = needToShowSaveMessage
        AccountRepository.login(map)
    }

    private fun setupMessages(binding: AccountBinding) {
        applyMessages(getSelectedPaySystem().messages)
        val hint = getSelectedPaySystem().messages["message.withdrawal_hint"]
        binding.userNameEt.hint = hint ?: ""

        // The button text key depends first on whether an account is needed, then on whether the
        // selected pay system uses a server account. The message is looked up in the selected pay
        // system's messages and may be null.
        val buttonTextKey = when {
            !getSelectedPaySystem().requiresAccount -> "message.withdrawal_server_hint"
            WithdrawalState.isServerAccount -> "message.withdrawal_server_account_hint"
            else -> "message.withdrawal_account_hint"
        }
        binding.startLoginBtn.text = getSelectedPaySystem().messages[buttonTextKey]

        serverPrompt = getSelectedPaySystem().messages["message.withdrawal_server_prompt"]
        adapter.setPrompt(serverPrompt)
        binding.paysystemCaptionTv.text = serverPrompt ?: ""
    }

    private fun setupHints(binding: AccountBinding) = with(binding) {
        val controller = TipsRepository
        controller.tips.observe(this@WithdrawalFragment, tipsObserver)
        controller.extraTips.observe(this@WithdrawalFragment, extraTipsObserver)

        contentLayout.makeVisible()
        progressBar.makeHidden()
        setupMessages(binding)

        // The balance is divided by 100, for example 12345 becomes 123.45. The target is rounded
        // up and the progress rounded down, so the bar fills only when the balance reaches the
        // target, for example max 124 and progress 123.
        val accountBalance = userProfile.balance?.toDouble()?.div(100)
        val totalSum = userProfile.targetSum?.toDoubleOrNull()

        val gainedInfoTemplate = formatResString(
            R.string.account_received_text,
            userProfile.receivedAmount
        )

        balanceLabelTv.text = WithdrawalTexts
            .balanceText(userProfile)

        minSum.text = WithdrawalTexts
            .minSumText(userProfile)

        gainedInfo.text = gainedInfoTemplate
            .parseHtml()

        if (totalSum != null && accountBalance != null) {
            balanceFl.max = ceil(totalSum).toInt()
            balanceFl.progress = floor(accountBalance).toInt()
        }

        userNameEt.clearFocus()
        listOf(userNameEt, emailPromptTv)
            .setAllVisible(getSelectedPaySystem().requiresAccount)

        userProfile.accountName?.let { userNameEt.setText(it) }

        with(instructionTv) {
            text = text.toString().underlined()

            val haveToShowHintLabel = getSelectedPaySystem()
                .meta
                ?.let { hasHint(it) }
                ?: false

            setVisible(haveToShowHintLabel)
            setOnClickListener { onTipsClick() }
        }

        with(extraInstructionTv) {
            text = text.toString().underlined()

            val haveToShowHintLabel = extraTips.isNotEmpty() &&
                    text.isNotBlank()

            setVisible(haveToShowHintLabel)
            setOnClickListener { showExtraTips() }
        }

        val psMetaDtoList = userProfile.paySystems

        if (psMetaDtoList != null) {
            with(adapter) {
                clear()
                // Position 0 is always the placeholder row, so the real pay systems start at
                // position 1.
                add(NoPaySystemItem)
                psMetaDtoList
                    .map(::PaySystemItem)
                    .forEach { add(it) }
                notifyDataSetChanged()
            }

            // With a single pay system, the login button is hidden if no account is needed.
            // Otherwise the spinner and its caption are hidden, since there is nothing to choose.
            if (psMetaDtoList.size <= 1) {
                if (psMetaDtoList.singleOrNull()?.requiresAccount == false) {
                    startLoginBtn.makeGone()
                } else if (psMetaDtoList.singleOrNull()?.requiresAccount == true) {
                    paysystemCaptionTv.makeGone()
                    paysystemSpinner.makeGone()
                }
            }

            paysystemSpinner.setSelection(
                adapter.positionOf(userProfile.paySystemId)
            )
        }
    }

    protected open fun onPaySystemSelected(id: Long) {
        with(adapter) {
            val dto = getPaySystem(id)

            // An unknown id in a non-empty adapter means the placeholder row (position 0) was
            // picked. The stored profile, minimum sum and pay system are reset to -1, and the
            // reset is sent to the server.
            if (dto == null && !isEmpty) {
                val user = Preferences.user
                // This assumes a stored profile exists. `handleUserResponse` writes one before
                // this spinner is populated.
                val profile = user.getProfile()!!
                profile.paySystemId = -1L
                profile.minSum = null
                user.putProfile(profile)

                Preferences.minSum.putString(null)

                Preferences.psId.putLong(-1L)
                binding.paysystemSpinner.setSelection(0)

                sendDataToServer(psId = -1L)
                return
            }

            binding.paysystemSpinner.apply {
                setSelection(positionOf(id))
            }

            // The minimum sum is stored normalised through `Double`, for example "5" becomes
            // "5.0".
            dto?.minSum
                ?.let { minSum -> Preferences.minSum.putString(minSum.toDouble().toString()) }

            dto?.label
                ?.let { psLabel -> Preferences.psLabel.putString(psLabel) }

            dto?.id
                ?.let { psId -> Preferences.psId.putLong(psId) }

            dto?.run { sendDataToServer(psId = id) }
        }
    }
    //endregion

    private fun hasUnsavedChanges(): Boolean {
        val userName = Preferences.gameName.getString()
        val psId = Preferences.psId.getLong()
        val selectedPsId = getSelectedPaySystem().id

        // The `!!` throws if no pay system id has been saved yet, so this check assumes a save
        // happened before it runs.
        val userHasChangedPs = selectedPsId != psId!!

        // For pay systems without an account, only the pay system choice is compared.
        if (getSelectedPaySystem().requiresAccount.not()) return userHasChangedPs

        // This counts as a change only if no name was saved before and the field now holds
        // non-blank text.
        val userHasFilledUserNameInput = userName == null &&
                getUserNameInput() != null &&
                getUserNameInput()!!.isBlank().not()
        // A name that differs from the saved one counts as a change only if it is not blank.
        // Clearing the field is not treated as a change.
        val userHasChangedUserName = userName != null &&
                userName != getUserNameInput() &&
                getUserNameInput()!!.isBlank().not()

        if (userHasFilledUserNameInput) return true
        if (userHasChangedUserName) return true

        return userHasChangedPs
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> AccountBinding {
        return { inflater, parent, attach -> AccountBinding.inflate(inflater, parent, attach) }
    }
}
