/*
 * Builds the user-facing text for the app: each function picks a string resource and fills its
 * placeholders with values from the caller, plus currency names, game title, app name and support
 * mail from the AppUtils helpers. Most functions are stateless calls into formatString or
 * getFormattedString. Some read flags from AppFeatures or AppConfigStore to choose between two
 * resources, and some return null when the game is not configured or required data is missing.
 * Amounts in hundredths pass through scaleAmount before display, counts are paired with a currency
 * noun by formatCountWithNoun, and a few arguments carry "**" or <b> markers around the inserted
 * values.
 */
package app.localization

import com.imaylike.mncoins.R
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import app.config.AppConfigStore
import app.localization2.AppUtils
import app.localization2.UserState
import app.localization2.AppUtils.formatAmountWithName
import app.localization2.AppUtils.formatCurrencyCount
import app.localization2.AppUtils.formatCurrencyValue
import app.localization2.AppUtils.formatHundredCount
import app.localization2.AppUtils.formatHundredDefault
import app.localization2.AppUtils.formatIntegerAmount
import app.localization2.AppUtils.getAppName
import app.localization2.AppUtils.currencyMany
import app.localization2.AppUtils.getCurrencyNameSuffix
import app.localization2.AppUtils.getDefaultCurrencyName
import app.localization2.AppUtils.getGameTitle
import app.localization2.AppUtils.pluralCurrencyName
import app.localization2.AppUtils.getPluralOrManyName
import app.localization2.AppUtils.getSupportMail
import app.localization2.AppUtils.getUsernameType
import app.localization2.AppUtils.isGameConfigured
import app.localization2.MainUtil
import images.defaultImageUrl
import images.imageUrlForIndex
import app.settings.UserDataKey
import utils.formatString
import utils.getFormattedString
import utils.getStringWithDefault
import java.util.Date

object LocalizedStrings {
    /**
     * Returns the object itself, so callers that expect an instance property get the same
     * singleton.
     */
    val instance get() = this


    /**
     * Yields null while isGameConfigured() is false, so the caller must handle a missing button
     * label; otherwise the formatted text is upper-cased.
     */
    fun mainMenuOffersButton(): String? =
        if (!isGameConfigured()) null else
            formatString(R.string.main_menu_offers_button, getCurrencyNameSuffix()).uppercase()

    /**
     * Because this when is used as a value without an else branch, it must cover every
     * WithdrawalNotReadyReason constant, so a new constant fails compilation until it gets a
     * message here.
     */
    fun WithdrawalNotReadyReason.withdrawalNotReadyMessage(): String =
        when (this) {
            WithdrawalNotReadyReason.IP_BANNED,
            WithdrawalNotReadyReason.ACCOUNT_BANNED -> accountBanMessage()
            // Reuses the account ban text rather than a dedicated resource.
            WithdrawalNotReadyReason.GAME_NAME_BANNED -> accountBanMessage()
            WithdrawalNotReadyReason.FRAUD_ALERT -> geoFraudBanMessage()
            WithdrawalNotReadyReason.INVALID_PAYSYSTEM -> R.string.payouts_invalid_paysystem_message.getStringWithDefault()
            WithdrawalNotReadyReason.WITHDRAWAL_LIMIT_EXCEPTION -> R.string.payouts_limit_exceeded_error_message.getStringWithDefault()
            // Fills the same resource and arguments as specifyUsernameMessage, but through
            // getFormattedString instead of formatString.
            WithdrawalNotReadyReason.GAME_UID_NOT_DEFINED ->
                getFormattedString(
                    R.string.main_event_withdrawal_failed_specify_username_message,
                    getDefaultCurrencyName(),
                    getUsernameType(),
                    getGameTitle()
                )
        }

    /**
     * minSum is parsed as a double and truncated, so "49.9" shows as 49; the "**" markers open
     * before the number and close after the currency name, spanning both placeholders.
     */
    fun payoutsEmptyItems(pk: UserState?) = formatString(
        R.string.payouts_empty_items_message,
        "**${pk?.minSum?.toDouble()?.toInt()}", formatHundredDefault() + "**"
    )

    /**
     * Shows the balance in units with one decimal via scaleAmount(…, 1); "%.1f" uses the default
     * locale, so the decimal separator can be a comma.
     */
    fun formatBalance(userProfile: UserState): String =
        "%.1f".format(userProfile.balance?.let { scaleAmount(it, 1) })

    fun offerwallsHintButton() =
        formatString(R.string.offerwalls_hint_button, getDefaultCurrencyName())

    /**
     * toInt() truncates toward zero, so a timeout of 2.9 is shown as 2.
     */
    fun gamePopupStartTitle(clickTimeout: Double): String =
        formatString(R.string.game_popup_start_title, clickTimeout.toInt())

    fun gamePopupRestartSubtitle(minutesToRestart: Int): String =
        formatString(R.string.game_popup_restart_subtitle, minutesToRestart)

    fun gamePopupCompleteTitle(targetLevels: Int, dailyLimitLevels: Int): String =
        formatString(R.string.game_popup_complete_title, targetLevels, dailyLimitLevels)

    fun failProgressText(percent: Int): String =
        formatString(R.string.game_popup_fail_progress_text, percent)

    fun gamePopupFrequencyTitle(popupFrequency: Int): String =
        formatString(R.string.game_popup_frequency_complete_title, popupFrequency)

    fun promoTimerText(hours: Long, minutes: Long, seconds: Long): String =
        formatString(R.string.game_info_promo_timer_text, hours, minutes, seconds)

    fun gameMainGamesSubtitle() = formatString(
        R.string.game_main_games_subtitle_text,
        defaultImageUrl()
    )

    /**
     * For extra missions the counter shows value minus amount against base, e.g. value 7, amount
     * 5, base 3 gives 2 and 3; otherwise it shows value against amount. A null value stays null in
     * both branches.
     */
    fun missionsCounter(value: Int?, amount: Int, base: Int, isExtra: Boolean): String =
        formatString(
            if (isExtra) R.string.game_main_item_extra_missions_counter else R.string.game_main_item_missions_counter,
            if (isExtra) value?.let { it - amount } else value,
            if (isExtra) base else amount
        )

    fun cashbackAllEarnedText(data: Double): String =
        formatString(R.string.cashback_all_earned_text, data)

    fun cashbackNotReadyError(day: Int): String =
        formatString(R.string.cashback_not_ready_error_text, day)

    /**
     * Passes the user's value, the optional top size and the default image URL, then upper-cases
     * the whole result.
     */
    fun gameTopUserScope(value: Int, top: Int?) =
        formatString(
            R.string.game_top_user_scope,
            value, top, defaultImageUrl()
        ).uppercase()

    fun gameTopBlankIconPostfixText(top: Int) =
        formatString(R.string.game_top_blank_icon_postfix_text, top)

    fun playerScoreText(score: Int): String =
        formatString(R.string.game_player_toolbar_score_text, score)

    fun levelsCounter(completed: Int, from: Int): String =
        formatString(
            R.string.game_player_toolbar_levels_counter_text, completed, from
        )

    fun leaderboardTipText(): String =
        formatString(R.string.game_main_info_leaderboard_tip_text, getPluralOrManyName())

    /**
     * The image inserted depends on the leaderboard position through imageUrlForIndex.
     */
    fun leaderboardHintText(position: Int): String =
        formatString(
            R.string.game_main_info_leaderboard_hint_text,
            imageUrlForIndex(position)
        )

    // Converts hundredths to units; precision 0 truncates to whole units, 1 to tenths
    fun scaleAmount(amount: Long, precision: Int): Double =
        when (precision) {
            // Integer division happens before conversion: 1234 becomes 12.0, and 1299 also becomes
            // 12.0.
            0 -> (amount / 100).toDouble()
            // Keeps one decimal by dropping the last digit first: 1234 / 10 = 123, then 12.3; the
            // default branch gives 12.34.
            1 -> (amount / 10).toDouble() / 10
            else -> (amount).toDouble() / 100
        }

    /**
     * The username shown falls back from the argument to the stored game name and then to the
     * generic username type text.
     */
    fun invalidUsernameMessage(username: String? = null): String {
        // The flag selects a variant whose wording also covers the server, when influencer or
        // cybersport streaming is in use.
        val message = if (AppFeatures.isInfluencerOrCybersportStreamUsed) R.string.main_event_withdrawal_failed_invalid_username_or_server_message else R.string.main_event_withdrawal_failed_invalid_username_message
        return formatString(
            message,
            getPluralOrManyName(),
            username ?: UserDataKey.gameName.string ?: getUsernameType(),
            getGameTitle()
        )
    }

    fun usernameNotValidMessage(): String =
        formatString(
            R.string.account_username_not_valid_message,
            getGameTitle(),
            getUsernameType()
        )

    fun usernameNotChangedMessage(): String =
        formatString(
            R.string.account_username_not_changed_message,
            getGameTitle(),
            getUsernameType()
        )

    /**
     * Same flag-based choice as invalidUsernameMessage, here between the plain and the
     * server-aware editing text.
     */
    fun usernameEditingMessage(username: String): String =
        formatString(
            if (AppFeatures.isInfluencerOrCybersportStreamUsed)
                R.string.account_username_or_server_editing_message else R.string.account_username_editing_message,
            username, getPluralOrManyName()
        )

    fun specifyUsernameMessage() =
        formatString(
            R.string.main_event_withdrawal_failed_specify_username_message,
            getDefaultCurrencyName(),
            getUsernameType(),
            getGameTitle()
        )

    fun geoFraudBanMessage() =
        formatString(
            R.string.main_event_ban_geo_fraud_message,
            getSupportMail()
        )

    fun deviceNotSupportedMessage() =
        formatString(
            R.string.main_event_ban_device_not_supported_message,
            getSupportMail()
        )

    fun accountBanMessage() =
        formatString(
            R.string.main_event_ban_account_message,
            getSupportMail()
        )

    fun supportCodeNotReceived() = formatString(
        R.string.support_didnt_get_reward,
        R.string.support_code.getStringWithDefault()
    )

    fun supportDidntGetCoinsMessage() = formatString(
        R.string.support_didnt_get_coins_message,
        getAppName(), getDefaultCurrencyName()
    )

    fun privonorWarningMessage(fee: Double) = formatString(
        R.string.offerwalls_privonor_warning_message,
        getPluralOrManyName(), formatHundredCount(),
        fee.formatAmountWithName(includeLabel = false)
    )

    fun privacyTermsCheckLabel(): String =
        formatString(
            R.string.main_base_privacy_policy_terms_of_use_check_label,
            getAppName(),
            "https://api.rewards-app.example/legal/privacy-policy",
            "https://api.rewards-app.example/legal/agreement"
        )

    fun supportDidntGetReward(): String =
        formatString(
            R.string.support_didnt_get_reward,
            getPluralOrManyName()
        )

    fun withdrawalTemporarilyDisabledMessage(): String =
        formatString(
            R.string.main_event_withdrawal_failed_temporally_disabled_message,
            formatHundredCount()
        )

    /**
     * dateTime is read as milliseconds since the epoch, as java.util.Date expects, and rendered
     * with MainUtil.dateFormat.
     */
    fun accountTemporaryBanMessage(dateTime: Long) =
        formatString(
            R.string.main_event_ban_temporally_message,
            getSupportMail(), getAppName(),
            MainUtil.dateFormat.format(Date(dateTime))
        )

    fun accountsLimitExceededMessage() =
        formatString(
            R.string.main_accounts_limit_exceeded_message,
            formatHundredCount()
        )

    /**
     * The count and its currency noun go through formatCountWithNoun, so feminine currency names
     * get the singular form for 1, 21, 31 and so on.
     */
    fun blackmarketRollCardText(rollsAmount: Int): String =
        formatString(R.string.blackmarket_roll_card_text,
            rollsAmount.formatCountWithNoun()
        )

    /**
     * basePrice is appended with a literal percent sign, so 15 is inserted as "15%".
     */
    fun blackmarketRollConfirmation(rollsAmount: Int, basePrice: Int): String =
        formatString(
            R.string.blackmarket_roll_card_confirmation,
            rollsAmount.formatCountWithNoun(), "$basePrice%"
        )

    fun blackmarketCardCost(cost: Int): String = (
            formatString(
                R.string.blackmarket_card_cost_text,
                cost.formatCurrencyValue()
            ))

    fun blackmarketTitle(amount: Int): String =
        getFormattedString(R.string.blackmarket_main_title, amount.formatCurrencyValue())

    fun blackmarketWinTitle(cardTitle: String, cardValue: Int) = formatString(
        R.string.blackmarket_roll_card_win_main_title,
        cardTitle, cardValue.formatCurrencyValue()
    )

    fun blackmarketWinChanceText(baseValue: Int) =
        getFormattedString(
            R.string.blackmarket_win_chance_text,
            "$baseValue%"
        )

    fun blackmarketInsufficientTitle(): String =
        formatString(R.string.blackmarket_roll_card_insufficiently_main_title, formatHundredCount())

    fun blackmarketInsufficientButton() =
        getFormattedString(R.string.blackmarket_roll_card_insufficiently_button_text, getPluralOrManyName())

    /**
     * The "**" markers wrap the chest count and the default currency name as one span across two
     * placeholders.
     */
    fun chestMainTitle(chestsToOpenCount: Long): String =
        formatString(
            R.string.chest_main_title,
            "**$chestsToOpenCount", formatHundredDefault() + "**"
        )

    fun chestNotEnoughMoneyError(): String =
        formatString(
            R.string.chest_not_enough_money_error_message,
            formatHundredCount()
        )

    fun payoutsButtonText(): String = R.string.main_base_complete_tasks_button.getStringWithDefault()

    /**
     * Returns null when neither paymentInCurrency nor the pay system's minimum sum is available,
     * or when the pay system has no title.
     */
    fun payoutConfirmMessage(item: WithdrawalDto): String? {
        // With auto payment enabled the message that mentions the account is chosen; otherwise the
        // no-account variant is used.
        val message = if (AppFeatures.isAutoPaymentEnabled) R.string.payouts_confirm_payout_message else R.string.payouts_confirm_payout_no_account_message
        // The minimum sum is truncated to an Int, so 99.9 becomes 99.
        val amount = item.paymentInCurrency ?: item.paySystem?.minPaymentSumInCurrency?.toInt() ?: return null
        // The <b> tag opens before the amount and closes after its noun, which is produced with
        // nominativePluralCase = false.
        return formatString(
            message,
            "<b>$amount", amount.formatCountWithNoun(false) + "</b>", "<b>${item.paySystem?.title
                ?: return null}</b>", "<b>${item.account}</b>"
        )
    }

    // Feminine currency names take the singular form for counts ending in 1 (except 11)
    private fun Int.formatCountWithNoun(nominativePluralCase: Boolean = true) =
        if (AppConfigStore.IS_CURRENCY_NAME_FEMININE && this % 10 == 1 && this % 100 != 11) (if (nominativePluralCase) "$this ${getPluralOrManyName()}" else getPluralOrManyName()) else formatIntegerAmount(nominativePluralCase)

    /**
     * amount is nullable and is passed through as it is; the extra resource word is appended as
     * the third argument.
     */
    fun cashbackMainTitle(amount: Long?, currencyText: String): String =
        formatString(
            R.string.cashback_main_title, amount, currencyText,
            R.string.cashback_main_title_additional_ru_word.getStringWithDefault()
        )

    fun cashbackCounterText(earned: Double): String =
        formatString(
            R.string.cashback_counter_text,
            earned.formatAmountWithName(false)
        )

    fun cybersportMainTitle(): String =
        formatString(
            R.string.cybersport_main_title,
            getGameTitle(), pluralCurrencyName
        )

    fun cybersportTopText(): String =
        formatString(R.string.cybersport_top_text, 10)

    fun cybersportStreamInstructionSixth(): String =
        getFormattedString(R.string.cybersport_how_to_start_stream_instruction_sixth, getGameTitle())


    fun cybersportStreamInstructionEighth(): String =
        getFormattedString(R.string.cybersport_how_to_start_stream_instruction_eighth, getGameTitle())

    fun privonorHowMuchCouldGetQuestion() = formatString(
        R.string.support_faq_privonor_how_much_could_get_question,
        formatHundredCount()
    )

    fun promoCodeLabel() = formatString(
        R.string.enter_code_promo_code_label,
        getPluralOrManyName(),
        R.string.enter_code_promo_code_label_bonus_ru_word.getStringWithDefault()
    )

    fun inviteCodeLabel() =
        formatString(
            R.string.enter_code_invite_code_label,
            getPluralOrManyName()
        )

    fun inviteTitle() = if (!isGameConfigured()) null else
        formatString(R.string.main_menu_invite_title, getDefaultCurrencyName())

    fun inviteInfoMessage(referralPercent: String) = formatString(
        R.string.invite_info_message,
        getGameTitle(), referralPercent, getAppName(), currencyMany,
        R.string.invite_info_message_which_ru_word.getStringWithDefault()
    )

    /**
     * The reward is cut to whole units by long division before formatting, so 1250 becomes 12.
     */
    fun inviteSharingMessage(refCode: String, reward: Long) = formatString(
        R.string.invite_sharing_message,
        refCode, (reward / 100).toInt().formatIntegerAmount(true), AppConfigStore.appWebStoreUrl
    )

    fun widgetHoursLabel(reward: Long) = formatString(
        R.string.main_widget_hours_mask_label,
        reward
    )

    /**
     * pk must not be null; the !! throws a NullPointerException otherwise. The same precondition
     * holds for accountSubtitle.
     */
    fun inviteSubtitle(pk: UserState?) = formatString(
        R.string.main_menu_invite_subtitle,
        getDefaultCurrencyName(), pk!!.gainedRef
    )

    fun accountSubtitle(pk: UserState?) =
        formatString(R.string.main_menu_account_subtitle, pk!!.gained)

    fun youtubeVideoUrl(identifier: String) =
        formatString(R.string.main_youtube_video_url_mask, identifier)

    fun diamondTaskReward(): String =
        formatString(
            R.string.onb_diamond_task_reward,
            25000.formatCurrencyCount(false)
        )

    fun platinumTaskReward(): String =
        formatString(
            R.string.onb_platinum_task_reward,
            12500.formatCurrencyCount(false)
        )

    fun royalTaskReward(): String =
        formatString(
            R.string.onb_royal_task_reward,
            7000.formatCurrencyCount(false)
        )

    fun magicTaskReward(): String =
        formatString(
            R.string.onb_magic_task_reward,
            3000.formatCurrencyCount(false)
        )

    /**
     * Converts the balance to tenths-rounded units, subtracts it from minSum and clamps at zero:
     * balance 1234 and minSum "50" give 50 - 12.3 = 37.7, and minSum "10" gives 0.0. The result is
     * null when balance is null or minSum is missing or not numeric.
     */
    private fun UserState.remainingBalance() = balance?.let { scaleAmount(it, 1) }
        ?.let { gain -> minSum?.toDoubleOrNull()?.minus(gain)?.coerceAtLeast(0.0) }

    /**
     * The remaining balance is computed twice, once for the null check and once for formatting;
     * both calls read the same UserState.
     */
    fun remainingBalanceLabel(userProfile: UserState) =
        if (userProfile.remainingBalance() == null) null else
            R.string.account_remaining_label.getStringWithDefault() + " " + "%.1f".format(userProfile.remainingBalance())

    /**
     * Same value as the label variant, without the prefix text; null when the remaining balance
     * cannot be computed.
     */
    fun remainingBalance(userProfile: UserState) =
        if (userProfile.remainingBalance() == null) null else "%.1f".format(userProfile.remainingBalance())

    /**
     * Every winning key maps to the same congratulation message, and only "NO_PRIZE" selects a
     * different one; the drawable in each pair is not read here.
     */
    fun lotteryPrizeMessage(lotteryPrizeName: String, reward: Int): String {
        val rewardTextMap: HashMap<String, Pair<Int, Int>> = hashMapOf(
            "NO_PRIZE" to (
                R.string.chest_no_prize_message to R.drawable.chest_empty
            ),
            "SMALL_PRIZE" to (
                R.string.chest_win_congratulations_message to R.drawable.chest_some_money
            ),
            "MEDIUM_PRIZE" to (
                R.string.chest_win_congratulations_message to R.drawable.chest_some_money
            ),
            "BIG_PRIZE" to (
                R.string.chest_win_congratulations_message to R.drawable.chest_some_money
            ),
            "JACKPOT" to (
                R.string.chest_win_congratulations_message to R.drawable.chest_jack_pot
            )
        )

        // Destructuring takes only the message id; a prize name missing from the map makes !!
        // throw a NullPointerException.
        val (messageId) = rewardTextMap[lotteryPrizeName]!!
        // The reward appears twice: as a raw number and as formatIntegerAmount(false) text for the
        // noun placeholder.
        return formatString(messageId, reward, reward.formatIntegerAmount(false))
    }

}
