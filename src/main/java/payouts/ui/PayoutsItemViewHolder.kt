/*
 * Renders one withdrawal record into a recycled list row. `bind` picks a single show*State method
 * from three inputs: whether a gift code exists, the withdrawal state, and then the gift code
 * status. Afterwards it overwrites texts and tags with this record's values. Each show method sets
 * the visibility of the same ten views, so a reused row drops the previous record's layout.
 * Because those methods clear or reset texts, `bind` must call them before writing its own texts.
 */
package payouts.ui

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.localization2.MainUtil
import app.localization2.AppUtils.formatIntegerAmount
import app.ui.applyVisibility
import app.ui.gone
import app.ui.invisible
import app.ui.visible
import com.imaylike.mncoins.R
import com.ixritec.common.network.models.withdrawal.WithdrawalGiftCodeStatus
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
import com.ixritec.common.network.models.withdrawal.WithdrawalState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import theme.ThemeHolder
import utils.dpToPx
import utils.formatString
import utils.getColor
import utils.getDrawable
import utils.getFormattedString
import utils.getSystemLanguage

/**
 * Every view is looked up once at construction and reused for each record this holder is bound to.
 */
class PayoutsItemViewHolder(payoutsItemView: View) : RecyclerView.ViewHolder(payoutsItemView) {

    /**
     * Shows the gift code, a currency amount or the withdraw label, depending on the branch; its
     * tag holds the code string or is empty.
     */
    private val codeStringTv = payoutsItemView.findViewById<TextView>(R.id.code_string_tv)
    private val codeStringBlurIv = payoutsItemView.findViewById<ImageView>(R.id.code_string_blur_iv)
    private val codeAccountTv = payoutsItemView.findViewById<TextView>(R.id.code_account_tv)
    private val processedTimeTv = payoutsItemView.findViewById<TextView>(R.id.processed_time_tv)
    /**
     * Status line with a leading check or close icon; the show methods set its text, color and
     * icon as a group.
     */
    private val collectTv = payoutsItemView.findViewById<TextView>(R.id.collect_tv)
    private val actionsLl = payoutsItemView.findViewById<LinearLayout>(R.id.actions_ll)
    private val getCodeBtn = payoutsItemView.findViewById<Button>(R.id.get_code_btn)
    private val receiveCodeBtn = payoutsItemView.findViewById<Button>(R.id.receive_code_btn)
    private val confirmCodeBtn = payoutsItemView.findViewById<Button>(R.id.confirmCodeButton)
    private val redeemCodeBtn = payoutsItemView.findViewById<Button>(R.id.redeem_code_btn)
    private val shareCodeBtn = payoutsItemView.findViewById<ImageButton>(R.id.share_code_btn)
    private val copyCodeBtn = payoutsItemView.findViewById<ImageButton>(R.id.copy_code_btn)
    /**
     * Shown only by `showPayoutState` when the state is not READY; every other show method hides
     * it.
     */
    private val refreshIbtn = payoutsItemView.findViewById<ImageView>(R.id.refresh_ibtn)
    private val withdrawHelpIv = payoutsItemView.findViewById<ImageView>(R.id.withdraw_help_iv)

    init {
        // The black MULTIPLY tint is applied once here, because no bind path changes these two
        // icons' color filter.
        copyCodeBtn.setColorFilter(getColor(R.color.black), PorterDuff.Mode.MULTIPLY)
        shareCodeBtn.setColorFilter(getColor(R.color.black), PorterDuff.Mode.MULTIPLY)
    }

    // Russian system language gets a fixed numeric pattern, others use the shared app format
    private fun formatDate(dateTime: Long?): String {
        // A Russian system language gets year.month.day hour:minute in the default locale; any
        // other language uses `MainUtil.dateFormat`.
        val dateFormat: DateFormat = if (getSystemLanguage().equals("ru", ignoreCase = true)) SimpleDateFormat("yyyy.MM.dd HH:mm") else MainUtil.dateFormat
        // A null argument throws here, so callers check `expireTime` for null before passing it.
        return dateFormat.format(Date(dateTime!!))
    }

    /**
     * Received state: the code area is blank with no blur, the time line uses the expired color,
     * and the actions row is shown without the redeem button.
     */
    private fun showReceivedState() {
        codeStringTv.text = ""
        codeStringTv.setBackgroundResource(R.drawable.payouts_item_layout_background)
        gone(codeStringBlurIv)
        val expiredStateColor = getColor(R.color.payouts_expired_state_color)
        processedTimeTv.setTextColor(expiredStateColor)
        visible(processedTimeTv)
        gone(withdrawHelpIv)
        gone(getCodeBtn)
        gone(receiveCodeBtn)
        gone(confirmCodeBtn)
        visible(actionsLl)
        gone(redeemCodeBtn)
        // `collectTv` stays invisible and keeps its layout space, even though its text, color and
        // check icon are set just below.
        invisible(collectTv)
        val receivedStateColor = getColor(R.color.payouts_received_state_color)
        collectTv.setTextColor(receivedStateColor)
        collectTv.text = R.string.payouts_code_received_label.formatString()
        collectTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_check), null, null, null)
        gone(refreshIbtn)
    }

    /**
     * Not-ready state matches the error look: blurred code, help icon shown, time line hidden, and
     * the error label with a close icon.
     */
    private fun showNotReadyState(notReadyReason: WithdrawalNotReadyReason) {
        codeStringTv.text = ""
        visible(codeStringBlurIv)
        val expiredStateColor = getColor(R.color.payouts_expired_state_color)
        gone(processedTimeTv)
        visible(withdrawHelpIv)
        gone(receiveCodeBtn)
        invisible(getCodeBtn)
        gone(confirmCodeBtn)
        gone(redeemCodeBtn)
        invisible(actionsLl)
        visible(collectTv)
        collectTv.text = R.string.main_base_error_label.formatString()
        collectTv.setTextColor(expiredStateColor)
        collectTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_close), null, null, null)
        gone(refreshIbtn)
    }

    /**
     * Taken state shows the confirm button and the actions row; the code text itself is filled in
     * at the end of `bind`.
     */
    private fun showTakenState() {
        codeStringTv.text = ""
        codeStringTv.setBackgroundResource(R.drawable.payouts_item_layout_background)
        gone(codeStringBlurIv)
        gone(processedTimeTv)
        gone(withdrawHelpIv)
        gone(getCodeBtn)
        gone(receiveCodeBtn)
        visible(confirmCodeBtn)
        visible(actionsLl)
        invisible(collectTv)
        // The redeem button is visible only while `ThemeHolder.theme` is non-null.
        redeemCodeBtn.applyVisibility(ThemeHolder.theme != null)
        val textMainColor = getColor(R.color.text_main_color)
        collectTv.setTextColor(textMainColor)
        collectTv.text = R.string.payouts_code_received_label.formatString()
        collectTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_check), null, null, null)
        gone(refreshIbtn)
    }

    /**
     * Pending payout: blurred code, the processed time in the expired color, and either the
     * receive button or the refresh icon.
     */
    private fun showPayoutState(payoutState: WithdrawalState, processedTime: Long) {
        codeStringTv.text = ""
        visible(codeStringBlurIv)
        val expiredStateColor = getColor(R.color.payouts_expired_state_color)
        processedTimeTv.setTextColor(expiredStateColor)
        // Zero means no processed time and shows an empty string.
        processedTimeTv.text = if (processedTime != 0L) formatDate(processedTime) else ""
        visible(processedTimeTv)
        gone(withdrawHelpIv)
        // READY shows receive and hides refresh; any other state, for example NOT_READY with no
        // reason, makes receive invisible and shows refresh.
        if (payoutState == WithdrawalState.READY) {
            visible(receiveCodeBtn)
            gone(refreshIbtn)
        } else {
            invisible(receiveCodeBtn)
            visible(refreshIbtn)
        }
        invisible(getCodeBtn)
        gone(confirmCodeBtn)
        gone(redeemCodeBtn)
        invisible(actionsLl)
        invisible(collectTv)
    }

    /**
     * Withdraw state: the code area starts with the withdraw label, and `bind` replaces it with
     * the amount when one is present.
     */
    private fun showWithdrawState() {
        codeStringTv.setText(R.string.payouts_withdraw_label)
        codeStringTv.setBackgroundResource(R.drawable.payouts_item_layout_background)
        gone(codeStringBlurIv)
        val textAlterColor = getColor(R.color.text_alter_color)
        processedTimeTv.setTextColor(textAlterColor)
        visible(processedTimeTv)
        gone(withdrawHelpIv)
        invisible(getCodeBtn)
        gone(receiveCodeBtn)
        gone(confirmCodeBtn)
        invisible(actionsLl)
        gone(redeemCodeBtn)
        visible(collectTv)
        val receivedStateColor = getColor(R.color.payouts_received_state_color)
        collectTv.setTextColor(receivedStateColor)
        collectTv.text = R.string.payouts_code_received_label.formatString()
        collectTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_check), null, null, null)
        gone(refreshIbtn)
    }

    /**
     * Error state: the time text is written even though `processedTimeTv` is then gone, so only
     * the error label and help icon are seen.
     */
    private fun showErrorState(processedTime: Long) {
        codeStringTv.text = ""
        visible(codeStringBlurIv)
        val expiredStateColor = getColor(R.color.payouts_expired_state_color)
        processedTimeTv.setTextColor(expiredStateColor)
        processedTimeTv.text = if (processedTime != 0L) formatDate(processedTime) else ""
        gone(processedTimeTv)
        visible(withdrawHelpIv)
        gone(receiveCodeBtn)
        invisible(getCodeBtn)
        gone(confirmCodeBtn)
        gone(redeemCodeBtn)
        invisible(actionsLl)
        visible(collectTv)
        collectTv.text = R.string.main_base_error_label.formatString()
        collectTv.setTextColor(expiredStateColor)
        collectTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_close), null, null, null)
        gone(refreshIbtn)
    }

    /**
     * Expired state: blurred code, the time line visible, and the expired label with a close icon.
     */
    private fun showExpiredState() {
        codeStringTv.text = ""
        visible(codeStringBlurIv)
        val expiredStateColor = getColor(R.color.payouts_expired_state_color)
        processedTimeTv.setTextColor(expiredStateColor)
        visible(processedTimeTv)
        gone(withdrawHelpIv)
        invisible(getCodeBtn)
        gone(receiveCodeBtn)
        gone(confirmCodeBtn)
        invisible(actionsLl)
        gone(redeemCodeBtn)
        visible(collectTv)
        collectTv.setTextColor(expiredStateColor)
        collectTv.text = R.string.payouts_code_expired_label.formatString()
        collectTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_close), null, null, null)
        gone(refreshIbtn)
    }

    /**
     * Empty state: among the action views, only `getCodeBtn` is visible; the time line shows, but
     * callers blank its text.
     */
    private fun showEmptyState() {
        codeStringTv.text = ""
        visible(codeStringBlurIv)
        val expiredStateColor = getColor(R.color.payouts_expired_state_color)
        processedTimeTv.setTextColor(expiredStateColor)
        visible(processedTimeTv)
        gone(withdrawHelpIv)
        visible(getCodeBtn)
        gone(receiveCodeBtn)
        gone(confirmCodeBtn)
        gone(redeemCodeBtn)
        invisible(actionsLl)
        invisible(collectTv)
        gone(refreshIbtn)
    }

    /**
     * A null gift code short-circuits to the empty state before state or origin are read, with
     * this row's id, title and a blank time line.
     */
    fun bind(data: WithdrawalDto) {
        if (data.giftCode == null) {
            showEmptyState()
            // The id is stored as a string tag; the same conversion is used for the tags set later
            // in `bind`.
            getCodeBtn.tag = "" + data.id
            codeAccountTv.text = data.paySystem?.title
            processedTimeTv.text = ""
            return
        }
        // A null state counts as PROCESSED, so the record goes on to the gift code status checks.
        val withdrawState = data.state ?: WithdrawalState.PROCESSED
        // Only the "SECRET_CARD" origin gets a leading icon with 4 dp padding; other origins clear
        // both, because a reused row may still carry them.
        if (data.origin == "SECRET_CARD") {
            codeAccountTv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_blackmarket_payouts), null, null, null)
            codeAccountTv.compoundDrawablePadding = dpToPx(4)
        } else {
            codeAccountTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            codeAccountTv.compoundDrawablePadding = dpToPx(0)
        }
        // Any state other than PROCESSED is handled here and returns before the gift code status
        // is read.
        if (withdrawState != WithdrawalState.PROCESSED) {
            // `paySystem` must be non-null on this path, unlike the null-gift-code branch, which
            // tolerates a null `paySystem`.
            codeAccountTv.text = data.paySystem!!.title
            withdrawHelpIv.tag = data.id.toString()
            receiveCodeBtn.tag = data.id.toString()
            // These four states map to the error look; for example, BANNED shows the error label
            // and hides the time line.
            if (withdrawState == WithdrawalState.INVALID_ACCOUNT
                || withdrawState == WithdrawalState.FAILED
                || withdrawState == WithdrawalState.BANNED
                || withdrawState == WithdrawalState.UNAVAILABLE) {
                showErrorState(data.processedTime)
            } else if (withdrawState == WithdrawalState.NOT_READY && data.notReadyReason != null) {
                showNotReadyState(data.notReadyReason!!)
            } else {
                showPayoutState(withdrawState, data.processedTime)
            }
            return
        }
        // For PROCESSED records, the gift code status picks the look: EMPTY, GIVEN, TAKEN and
        // EXPIRED are named, and any other status falls to the received state.
        if (data.giftCode!!.state == WithdrawalGiftCodeStatus.EMPTY) {
            showWithdrawState()
            // The formatted amount replaces the withdraw label that `showWithdrawState` wrote.
            if (data.paymentInCurrency != null) {
                codeStringTv.text = data.paymentInCurrency?.formatIntegerAmount()
            }
            // A null or blank account clears the text rather than leaving a previous row's value.
            if (data.account != null && !data.account!!.isBlank()) {
                codeAccountTv.text = getFormattedString(R.string.payouts_for_mask, data.account ?: "")
            } else {
                codeAccountTv.text = ""
            }
            val processedTimeStr = formatDate(data.processedTime)
            // `trimMargin` strips the indentation up to the bar, giving two lines: the transfer
            // label, then the formatted time.
            processedTimeTv.text = """${R.string.payouts_transfer_dated_label.formatString()}
                |$processedTimeStr""".trimMargin()
        } else if (data.giftCode!!.state == WithdrawalGiftCodeStatus.GIVEN) {
            showEmptyState()
            codeAccountTv.text = data.paySystem!!.title
            processedTimeTv.text = ""
        } else if (data.giftCode!!.state == WithdrawalGiftCodeStatus.TAKEN) {
            showTakenState()
            codeAccountTv.text = data.paySystem!!.title
        } else if (data.giftCode!!.state == WithdrawalGiftCodeStatus.EXPIRED) {
            showExpiredState()
            codeAccountTv.text = data.paySystem!!.title
            // The expiry time takes priority and gets the valid-till prefix; without one, the bare
            // processed time is shown.
            if (data.giftCode!!.expireTime != null) {
                processedTimeTv.text = R.string.payouts_valid_till_label.formatString() + " " + formatDate(data.giftCode!!.expireTime)
            } else {
                processedTimeTv.text = formatDate(data.processedTime)
            }
        } else {
            // Reached for any gift code status other than EMPTY, GIVEN, TAKEN or EXPIRED.
            showReceivedState()
            codeAccountTv.text = data.paySystem!!.title
            if (data.giftCode!!.expireTime != null) {
                processedTimeTv.text = R.string.payouts_valid_till_label.formatString() + " " + formatDate(data.giftCode!!.expireTime)
            } else {
                processedTimeTv.text = formatDate(data.processedTime)
            }
        }
        // The tag is reset first, so a reused row does not keep the code of a previous record.
        codeStringTv.tag = ""
        getCodeBtn.tag = "" + data.id
        confirmCodeBtn.tag = "" + data.id
        // Share and copy appear only when a code exists and the status is TAKEN or one handled by
        // the received branch; for example, TAKEN with a code fills the text and all three tags
        // with it.
        if (data.giftCode!!.code != null
            && data.giftCode!!.state != WithdrawalGiftCodeStatus.EMPTY
            && data.giftCode!!.state != WithdrawalGiftCodeStatus.GIVEN
            && data.giftCode!!.state != WithdrawalGiftCodeStatus.EXPIRED) {
            visible(shareCodeBtn)
            shareCodeBtn.tag = data.giftCode!!.code
            visible(copyCodeBtn)
            copyCodeBtn.tag = data.giftCode!!.code
            codeStringTv.text = data.giftCode!!.code
            codeStringTv.tag = data.giftCode!!.code
        } else {
            // Without a shown code, both icons are gone, and the code area keeps whatever the
            // chosen state wrote.
            gone(shareCodeBtn)
            gone(copyCodeBtn)
        }
    }
}
