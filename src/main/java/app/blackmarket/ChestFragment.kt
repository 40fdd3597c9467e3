/*
 * Runs a chest lottery screen: the user taps a chest, pays from their balance or uses a free
 * attempt, and gets a prize drawn by the server. Settings load in onStart, and
 * onChestSettingsLoaded then shows either the odds or the no-attempt state. A tap goes through
 * tryOpenChest, which checks balance and connectivity and starts the ad. handleStateChanges then
 * starts the openChest request and a shake animation at the same time. The resultReady and
 * revealPending flags let whichever of the two finishes last reveal the prize. Because the
 * instance is retained, attemptResponse lets a recreated view redraw the last result, and
 * resetChest returns the screen to a closed chest.
 */
package app.blackmarket

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import app.api.ApiResponse
import app.api.NetworkProvider
import databinding.FragmentChestBinding
import app.dialogs.showNoInternetDialogIfOffline
import app.dialogs.showResponseErrors
import app.dialogs.showResultErrors
import app.localization.LocalizedStrings
import app.model.ErrorBody
import app.rewards.AdState
import app.settings.PrefKey
import app.settings.UserDataKey
import app.ui.fragmentDialog
import app.ui.disableClick
import app.ui.enableClick
import app.ui.gone
import app.ui.invisible
import app.ui.makeToast
import app.ui.visible
import app.util.animation.AnimationAdapter
import app.util.animation.ChestInterpolator
import app.localization2.AppUtils.parseBaseResponse
import app.localization2.AppUtils.formatDecimalCount
import app.localization2.AppUtils.formatHundredDefault
import app.localization2.AppUtils.setMarkdownText
import app.localization2.AppUtils.toMarkdown
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseOfferFragment
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.chest.ChestAttemptResponse
import com.ixritec.common.network.models.chest.ChestPrizeDto
import com.ixritec.common.network.models.chest.ChestSettingsResponseDto
import com.ixritec.common.network.models.chest.toWholeUnits
import config.ScreenConfigs
import utils.asAnim
import utils.formatString
import utils.getColor
import utils.getString
import utils.isLandscape

class ChestFragment : BaseOfferFragment<FragmentChestBinding>(
    R.layout.fragment_chest,
    R.string.main_menu_chest_title.getString()
) {

    /**
     * Last known settings, either from the settings request or from an attempt response; while
     * null, tapping the chest does nothing.
     */
    private var chestSettings: ChestSettingsResponseDto? = null

    /**
     * Prize of the latest attempt; updatePrizeViewFor dereferences it with !!, so it must run only
     * after showChestResult has set it.
     */
    private var prize: ChestPrizeDto? = null

    /**
     * Kept across view recreation; when non-null, onViewCreated redraws it and loadChestInfo skips
     * the settings request; resetChest clears it.
     */
    private var attemptResponse: ChestAttemptResponse? = null

    private lateinit var chestScaleAnimation: ScaleAnimation

    private lateinit var chestErrorAnimation: ScaleAnimation

    private lateinit var chestChangeAnimation: Animation

    private lateinit var prizeTitleAnimation: AnimationSet

    /**
     * Set once the server result is drawn; the reveal starts only when this and revealPending have
     * both happened.
     */
    private var resultReady = false

    /**
     * Set when the shake ends; for example, a shake that ends before the response shows the
     * progress bar, and showChestResult later sees this flag and runs the reveal itself.
     */
    private var revealPending = false

    private val resetClickListener = View.OnClickListener {
        resetChest(it)
    }

    private val openClickListener = View.OnClickListener {
        tryOpenChest(it)
    }

    private val animationListener = object : AnimationAdapter() {

        override fun onAnimationEnd(animation: Animation) {
            // Whichever side arrives second clears both flags and runs the reveal once, so a late
            // response or a late shake never reveals twice.
            revealPending = true
            if (resultReady) {
                resultReady = false
                revealPending = false
                showPrizeTitleAnimation(binding)
            } else {
                binding.progressBar.visible()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps attemptResponse and chestSettings when the view is rebuilt
        // after a configuration change.
        retainInstance = true
        viewCreatedCallbacks.addAll(ScreenConfigs.instance.contentConfigs)
    }

    override fun FragmentChestBinding.onViewCreated(v: View, bundle: Bundle?) {
        loadingView.visible()
        setClickListeners(this)
        setupAnimations(this)
        // The balance must already be stored; a missing value throws here.
        balanceText.text = UserDataKey.balance.longOrNull!!.withCurrency()
        val result = attemptResponse
        if (result != null) {
            infoLayout.visible()
            loadingView.gone()
            prizeContainer.visible()
            showChestResult(result)
            // Drawn already, so the next shake waits for its own result.
            resultReady = false
            // Restores the title and click handlers directly, without replaying the reveal
            // animation.
            updatePrizeViewFor(this)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentChestBinding {
        return FragmentChestBinding::inflate
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but loadChestInfo does nothing while a result is on screen.
        loadChestInfo()
    }

    override fun handleStateChanges(changedStates: List<AdState>) {
        super.handleStateChanges(changedStates)
        changedStates.forEach { state ->
            when (state) {
                // A watched ad and an ad timeout both go on to open the chest; a skipped ad only
                // gives back the tap that tryOpenChest disabled.
                AdState.AD_WATCHED, AdState.AD_WAITING_TIMEOUT -> startChestOpenAnimation()
                AdState.AD_SKIPPED -> binding.chestSwitcher.enableClick()
                else -> {
                }
            }
        }
    }

    /** Запускаем анимацию открытия сундука и запрос попытки **/
    private fun startChestOpenAnimation() {
        // Tapping stays off during the request and shake, so a second request cannot start.
        binding.chestSwitcher.disableClick()
        runGuarded {
            doAsyncAndThenUi({
                NetworkProvider.instance.openChest()
            }, { onChestAttemptResponse(it) })
        }
        // The listener is attached again here because a failed attempt removes it.
        chestScaleAnimation.setAnimationListener(animationListener)
        binding.chestSwitcher.startAnimation(chestScaleAnimation)
    }

    /** Показываем инфо по сундуку (шанс выигрыша и др) **/
    private fun showChestStats(binding: FragmentChestBinding, dto: ChestSettingsResponseDto) {
        bindChestStats(binding, dto)
        val winners = LocalizedStrings.chestMainTitle(dto.toWholeUnits())
        // In landscape the title loses its line breaks so it fits on one line.
        val title = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            winners.replace("\n", "")
        } else {
            winners
        }
        binding.mainTitleTvText.setMarkdownText(title.adjustTitleText())
        binding.infoLayout.visible()
    }

    /** Проверяем баланс и подключение и пытаемся открыть сундук
     * по клику на него **/
    private fun tryOpenChest(v: View) {
        // A tap before the settings have loaded does nothing.
        val settings = chestSettings ?: return
        // Disabled first; every early return below enables it again.
        binding.chestSwitcher.disableClick()
        val balance = UserDataKey.balance.longOrNull!!
        // The balance is compared with the last loaded expense.
        if (balance < settings.expense) {
            LocalizedStrings.chestNotEnoughMoneyError().makeToast()
            binding.chestSwitcher.enableClick()
            return
        }
        // A non-null result means the offline dialog is showing; its retry action replays this tap
        // through callOnClick.
        if (showNoInternetDialogIfOffline({ v.callOnClick() }) != null) {
            binding.chestSwitcher.enableClick()
            return
        }
        // What happens next depends on the ad result, which arrives in handleStateChanges.
        tryShowAd()
    }

    /** Перезапускаем сундук до начального состояния **/
    private fun resetChest(v: View) {
        // Cleared so that the next onStart fetches settings again.
        attemptResponse = null
        binding.openNewChestBtn.disableClick()
        binding.chestImage.setImageResource(R.drawable.chest_closed)
        binding.chestSwitcher.startAnimation(chestChangeAnimation)
        binding.chestSwitcher.showNext()
        // With no settings, the stats and title are left as they were and only the chest image is
        // reset.
        chestSettings?.run {
            bindChestStats(binding, this)
            binding.titleSwitcher.showNext()
            // The ** markers wrap the formatted values so that setMarkdownText shows them in bold.
            val title = R.string.chest_main_title.formatString("**" + toWholeUnits(), formatHundredDefault() + "**")
            binding.mainTitleTvText.setMarkdownText(title.adjustTitleText())
        }
        binding.prizeContainer.invisible()
        binding.chestSwitcher.enableClick()
        // After a result the chest tap resets the screen; from here on it opens the chest again.
        binding.chestSwitcher.setOnClickListener(openClickListener)
    }

    /** Обрабатываем результат пришедший с сервера и показываем
     * его на игровом поле. **/
    private fun showChestResult(response: ChestAttemptResponse) {
        // The attempt response brings fresh settings, so the next tap's expense check and
        // canAttempt use the values after this attempt.
        chestSettings = response.lotteryInfoData
        prize = response.prizeData
        // The new balance is stored and shown at once, before the reveal animation.
        UserDataKey.balance.putLong(response.userBalance)
        binding.balanceText.text = response.userBalance.withCurrency()
        // A prize name missing from prizeIcons falls back to the money image.
        val currentPrizeStrings = prizeIcons[prize!!.name]
        val prizeDrawable = currentPrizeStrings?.second ?: R.drawable.chest_some_money
        binding.chestImage.setImageResource(prizeDrawable)
        // A zero payment shows the hint instead of an amount.
        if (prize!!.payment == 0L) {
            binding.prizeAmountText.gone()
            binding.prizeHintText.visible()
        } else {
            // Spaces become line breaks so the formatted amount wraps onto separate lines.
            binding.prizeAmountText.text = ("+" + prize!!.payment.withCurrency()).replace(' ', '\n')
            binding.prizeAmountText.visible()
            binding.prizeHintText.gone()
        }
        resultReady = true
        // Обновляем PrefKey после открытия сундука
        PrefKey.hasFreeLotteryAttempt.boolean = chestSettings!!.expense <= 0
        PrefKey.millisToNextChest.setLong(chestSettings!!.nextFreeLotteryAttempt)
        if (revealPending) {
            resultReady = false
            revealPending = false
            showPrizeTitleAnimation(binding)
        }
    }

    /** Проверяем есть ли возможность открыть сундук **/
    private fun onChestSettingsLoaded(response: ApiResponse<ChestSettingsResponseDto>?) {
        binding.loadingView.gone()
        // Null both for a missing response and for a failed one; in the failed case unwrapResponse
        // has already shown its own message.
        val result = unwrapResponse(response)
        if (result == null) {
            showResponseErrors(null, null)
            return
        }
        chestSettings = result
        PrefKey.millisToNextChest.setLong(result.nextFreeLotteryAttempt)
        // With no attempt allowed, the description is shown and the chest stays untappable.
        if (!result.canAttempt) {
            showNewChestButton(binding)
            return
        }
        showChestStats(binding, result)
    }

    private fun setupAnimations(binding: FragmentChestBinding) {
        // анимации появления и исчезновения видов

        with(binding.chestSwitcher) {
            // Both switchers fade over 300 ms whenever they change child.
            inAnimation = android.R.anim.fade_in.asAnim(300L)
            outAnimation = android.R.anim.fade_out.asAnim(300L)
        }
        with(binding.secondarySwitcher) {
            inAnimation = android.R.anim.fade_in.asAnim(300L)
            outAnimation = android.R.anim.fade_out.asAnim(300L)
        }

        // анимация смены открытого сундука на закрытый

        chestChangeAnimation = R.anim.chest_reset_anim.asAnim(300L).apply {
            interpolator = ChestInterpolator()
            // fillAfter keeps the reset animation's end state on the switcher after it finishes.
            fillAfter = true
        }

        // анимация тряски открываемего сундука

        chestScaleAnimation =
            R.anim.chest_open_animation.asAnim(300L) as ScaleAnimation
        chestScaleAnimation.interpolator = ChestInterpolator()
        // This is the listener that joins the shake with the server result.
        chestScaleAnimation.setAnimationListener(animationListener)

        // анимация ошибки открытия сундука

        chestErrorAnimation = R.anim.chest_title_error_animation.asAnim(300L) as ScaleAnimation
        // fillAfter keeps the error animation's final scale on the chest after a failed attempt.
        chestErrorAnimation.fillAfter = true

        // анимация заголовка

        prizeTitleAnimation =
            R.anim.chest_title_update_anim.asAnim(300L) as AnimationSet
        prizeTitleAnimation.setAnimationListener(object : AnimationAdapter() {

            override fun onAnimationEnd(animation: Animation) {
                // The text title changes only after the prize container has finished animating in.
                updatePrizeViewFor(binding)
            }
        })
    }

    private fun setClickListeners(binding: FragmentChestBinding) {
        binding.helpButton.setOnClickListener {
            showHelpInfo(it)
        }
        binding.helpIcon.setOnClickListener {
            onHelpClicked(it)
        }
        binding.openNewChestBtn.setOnClickListener(resetClickListener)
        binding.chestSwitcher.setOnClickListener(openClickListener)
    }

    /**
     * Needs both prize and chestSettings set, so it runs only after a result has been shown.
     */
    private fun updatePrizeViewFor(binding: FragmentChestBinding) {
        // обновление информационной части после открытия сундука

        if (prize!!.name == "NO_PRIZE") {
            binding.mainTitleTvText.text = prizeIcons[prize!!.name]!!.first.getString().adjustTitleText()
        } else {
            // Integer division by 100, so for example a payment of 1250 gives 12.
            val prizeAmount = prize!!.payment.toInt() / 100
            val prizeCongrats = LocalizedStrings
                .lotteryPrizeMessage(prize!!.name, prizeAmount)
            binding.mainTitleTvText.text = prizeCongrats.adjustTitleText()
        }
        // canAttempt here comes from the settings returned with the attempt, not from the first
        // load.
        if (chestSettings!!.canAttempt) {
            binding.titleSwitcher.showNext()
            binding.openNewChestBtn.enableClick()
            binding.chestSwitcher.enableClick()
            // While a result is shown, tapping the chest resets it instead of opening another.
            binding.chestSwitcher.setOnClickListener(resetClickListener)
        } else {
            showNewChestButton(binding)
        }
    }

    /** Отображаем нужные для выбора нового сундука
     * виды и выключает старые  **/
    private fun showNewChestButton(binding: FragmentChestBinding) {
        binding.infoLayout.visible()
        binding.descriptionLayout.visible()
        binding.titleSwitcher.gone()
        binding.openNewChestBtn.disableClick()
        binding.chestSwitcher.disableClick()
    }

    private fun showPrizeTitleAnimation(binding: FragmentChestBinding) {
        // Moves the chest switcher to its next child, then brings in the prize container with the
        // title animation.
        binding.chestSwitcher.showNext()
        binding.prizeContainer.startAnimation(prizeTitleAnimation)
        binding.prizeContainer.visible()
    }

    private fun loadChestInfo() {
        // Skipped while a result is held, so a restart does not overwrite the shown result with
        // the settings view.
        if (attemptResponse == null) {
            runGuarded {
                doAsyncAndThenUi({ NetworkProvider.instance.getChestSettings() }, { onChestSettingsLoaded(it) })
            }
        }
    }

    /** Возвращаем данные успешного ответа, иначе показываем ошибку **/
    private fun <T : BaseResponse> unwrapResponse(response: ApiResponse<T>?): T? {
        if (response == null) {
            return null
        }
        // Only a successful response that has data counts; anything else shows a message and
        // returns null.
        if (response.isSuccessful() && response.data != null) {
            return response.data!!
        }
        // The error body text is parsed as a BaseResponse so that its exception type can be read.
        val errorResponse = parseErrorResponse(response.error)
        if (isNotEnoughMoney(errorResponse)) {
            LocalizedStrings.chestNotEnoughMoneyError().makeToast()
        } else if (isLotteryTooFast(errorResponse)) {
            R.string.chest_too_fast_error_message.getString().makeToast()
        } else {
            // Errors other than the two known types go to the generic error display.
            requireActivity().showResultErrors(response)
        }
        return null
    }

    private fun parseErrorResponse(error: ErrorBody?): BaseResponse? {
        return parseBaseResponse(error?.text())
    }

    private fun isNotEnoughMoney(response: BaseResponse?): Boolean {
        if (response == null) {
            return false
        }
        // A null exception or any other type gives false.
        return response.exception?.type == "NOT_ENOUGH_MONEY"
    }

    private fun isLotteryTooFast(response: BaseResponse?): Boolean {
        if (response == null) {
            return false
        }
        // A null exception or any other type gives false.
        return response.exception?.type == "LOTTERY_TOO_FAST"
    }

    private fun showHelpInfo(v: View) {
        // The help button only shows a short toast; the full help dialog is in onHelpClicked.
        R.string.chest_help_info_message.makeToast()
    }

    /** Результат попытки открыть сундук **/
    private fun onChestAttemptResponse(response: ApiResponse<ChestAttemptResponse>?) {
        // Hidden whatever the outcome, because the shake may already have shown it.
        binding.progressBar.gone()
        val result = unwrapResponse(response)
        if (result != null) {
            attemptResponse = result
            showChestResult(result)
        } else {
            binding.chestSwitcher.enableClick()
            binding.chestSwitcher.setOnClickListener(openClickListener)
            // The listener is removed before cancel, so ending the shake early cannot set
            // revealPending or start a reveal.
            chestScaleAnimation.setAnimationListener(null)
            chestScaleAnimation.cancel()
            // A shake that ended before this failure left revealPending set; it is dropped so the
            // next attempt waits for its own shake.
            revealPending = false
            // The failure is shown as an error animation on the chest, which can be tapped again
            // to open it.
            binding.chestSwitcher.startAnimation(chestErrorAnimation)
        }
    }

    private fun onHelpClicked(view: View) {
        // Offers the help text with a button that opens the offerwall; the cancel button only
        // closes the dialog.
        fragmentDialog {
            setMessageRes(R.string.chest_help_info_text)
            setCancelButton {  }
            setPositiveButton(R.string.main_base_complete_tasks_button) {
                showOfferwall()
            }
            setOnShowListener { alert ->
                alert.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(android.R.color.darker_gray.getColor())
            }
        }.show()
    }

    private fun String.adjustTitleText(): String {
        // Same line-break removal as in showChestStats, here based on the isLandscape helper.
        return if (isLandscape) {
            replace("\n", "")
        } else this
    }

    private fun bindChestStats(binding: FragmentChestBinding, dto: ChestSettingsResponseDto) {
        // The rate is turned into a percentage and cut to two decimals: 0.0125 gives 125, then
        // 1.25, shown as 1.25%.
        val winRate = ((dto.jackpotWinRate * 10000).toInt() / 100f).toString()
        // Главное отображение процентов рулетки (например 0.33%)
        binding.winRateText.text = "**$winRate%**".toMarkdown()
        binding.expenseText.text = dto.expense.withCurrency()
        binding.jackpotText.text = dto.jackpotPayment.withCurrency()
    }

    /**
     * Amounts go through scaleAmount with factor 1 and decimal formatting, then are wrapped in
     * bold markdown.
     */
    private fun Long.withCurrency() = "**${formatDecimalCount(LocalizedStrings
        .scaleAmount(this, 1))}**".toMarkdown()

    companion object {

        // тип приза -> (текст, картинка)
        private val prizeIcons = hashMapOf(
            "NO_PRIZE" to (R.string.chest_no_prize_message to R.drawable.chest_empty),
            "SMALL_PRIZE" to (R.string.chest_win_congratulations_message to R.drawable.chest_some_money),
            "MEDIUM_PRIZE" to (R.string.chest_win_congratulations_message to R.drawable.chest_some_money),
            "BIG_PRIZE" to (R.string.chest_win_congratulations_message to R.drawable.chest_some_money),
            "JACKPOT" to (R.string.chest_win_congratulations_message to R.drawable.chest_jack_pot)
        )
    }
}
