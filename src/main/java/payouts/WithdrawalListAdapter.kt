/*
 * Shows a paged list of withdrawal records as rows and routes each row's taps to dialogs or to the
 * callbacks passed to the constructor. Rows are built once in createItemViewHolder, and each click
 * handler finds its row or gift code through the clicked view's tag. For the help icon,
 * onDetailsClick picks a dialog from the row's state and, for NOT_READY rows, its notReadyReason.
 * submitItems swaps in a new list and runs a DiffUtil pass only when the new list shares an id
 * with the current one.
 */
package payouts

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.dialogs.showCongratulationsDialog
import app.localization.LocalizedStrings
import app.store.AppStoreOpener
import app.ui.dialog
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.PagingAdapter
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
import com.ixritec.common.network.models.withdrawal.WithdrawalGiftCodeDto
import com.ixritec.common.network.models.withdrawal.WithdrawalGiftCodeStatus
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import com.ixritec.common.network.models.withdrawal.WithdrawalState
import config.ScreenConfigs
import payouts.ui.PayoutsItemViewHolder
import utils.Analytics
import utils.copyToClipboard
import utils.getColor
import utils.getFormattedString

/**
 * refreshOnClick receives a completion lambda and must call it, or that row's spinner keeps
 * turning and its refresh button ignores taps.
 */
class WithdrawalListAdapter(
    var activity: Activity,
    private val redeemOnClick: (id: String) -> Unit,
    private val receiveOnClick: () -> Unit,
    private val getOnClick: (id: Long) -> Unit,
    private val refreshOnClick: (onComplete: () -> Unit) -> Unit,
    private val confirmOnClick: (id: Long) -> Unit,
    private val goToAccountClick: () -> Unit
) : PagingAdapter<WithdrawalDto, PayoutsItemViewHolder>() {

    /**
     * If message is null, the builder's own message is left as it is; the single button sends the
     * user to the account screen through goToAccountClick.
     */
    private fun showGoToAccountAlert(context: Context, message: String?) {
        context.dialog {
            titleRes = R.string.main_event_attention_title

            if (message != null) {
                this.message = message
            }

            negativeButton(R.string.main_go_to_account_screen) {
                goToAccountClick.invoke()
            }
        }.show()
    }

    /**
     * Same attention dialog as showGoToAccountAlert, but its button opens support through
     * AppStoreOpener.
     */
    private fun showSupportAlert(context: Context, message: String?) {
        context.dialog {
            titleRes = R.string.main_event_attention_title

            if (message != null) {
                this.message = message
            }

            negativeButton(R.string.support_send_message) {
                AppStoreOpener.openSupport(context)
            }
        }.show()
    }

    /**
     * The tag must hold a numeric string, or toLong throws; an id that is not in the list makes
     * the tap do nothing.
     */
    private fun onDetailsClick(context: Context, v: View) {
        val id = (v.tag as String).toLong()
        val item = items.firstOrNull { it.id == id } ?: return

        if (item.state == WithdrawalState.NOT_READY) {
            // A NOT_READY item is expected to carry a reason; a null reason throws here.
            val reason = item.notReadyReason!!
            val message = with(LocalizedStrings) { reason.withdrawalNotReadyMessage() }

            // Banned and fraud reasons lead to support, a missing game UID leads to the account
            // screen, and any other reason just shows its localized text.
            when (reason) {
                WithdrawalNotReadyReason.ACCOUNT_BANNED, WithdrawalNotReadyReason.IP_BANNED, WithdrawalNotReadyReason.FRAUD_ALERT -> {
                    showSupportAlert(context, message)
                }
                WithdrawalNotReadyReason.GAME_UID_NOT_DEFINED -> {
                    val gameUidMessage = LocalizedStrings.specifyUsernameMessage()
                    showGoToAccountAlert(context, gameUidMessage)
                }
                else -> {
                    showCongratulationsDialog(context, message, null)
                }
            }
        } else {
            val state = item.state
            // Outside NOT_READY, only states with a text from getStateMessage open a dialog, so a
            // READY row's help tap does nothing.
            if (state != null) {
                val message = getStateMessage(state)
                if (message != null) {
                    // INVALID_ACCOUNT shows the text built with the row's account rather than the
                    // generic text from getStateMessage.
                    if (item.state == WithdrawalState.INVALID_ACCOUNT) {
                        showGoToAccountAlert(context, LocalizedStrings.invalidUsernameMessage(item.account))
                    } else if (item.state == WithdrawalState.BANNED || item.state == WithdrawalState.FAILED) {
                        showSupportAlert(context, message)
                    } else {
                        showCongratulationsDialog(context, message, null)
                    }
                }
            }
        }
    }

    /**
     * Gives a text only for BANNED, FAILED, INVALID_ACCOUNT and UNAVAILABLE; any other state
     * returns null.
     */
    private fun getStateMessage(state: WithdrawalState): String? {
        return when (state) {
            WithdrawalState.BANNED -> {
                LocalizedStrings.accountBanMessage()
            }
            WithdrawalState.FAILED -> {
                getFormattedString(R.string.payouts_failed_error_message)
            }
            WithdrawalState.INVALID_ACCOUNT -> {
                LocalizedStrings.invalidUsernameMessage()
            }
            WithdrawalState.UNAVAILABLE -> {
                LocalizedStrings.withdrawalTemporarilyDisabledMessage()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Asks the user first; only OK passes the tag's id to confirmOnClick, and cancel just closes
     * the dialog.
     */
    private fun onConfirmClick(context: Context, v: View) {
        context.dialog {
            titleRes = R.string.payouts_code_activation_confirm_title
            messageRes = R.string.payouts_code_activation_confirm_message

            okButton {
                confirmOnClick.invoke((v.tag as String).toLong())
            }

            cancelButton {

            }
        }.show()
    }

    // The code to redeem is read from the share button's tag.
    private fun onRedeemClick(shareButton: ImageButton) {
        redeemOnClick.invoke(shareButton.tag as String)
    }

    private fun onReceiveClick(context: Context, v: View) {
        // The tapped row, found by the id on the button's tag. With no READY item there, or no
        // confirmation text, the tap does nothing.
        items.firstOrNull { it.id == (v.tag as String).toLongOrNull() && it.state == WithdrawalState.READY }?.let {
            // The row must be READY and must have a confirmation text, or no dialog appears.
            LocalizedStrings.payoutConfirmMessage(it)?.let { message ->
                context.dialog {
                    titleRes = R.string.payouts_confirm_payout_title
                    this.message = message

                    okButton {
                        // The id is not passed on; receiveOnClick is called with no arguments.
                        receiveOnClick.invoke()
                    }

                    negativeButton(R.string.main_go_to_account_screen) {
                        goToAccountClick.invoke()
                        Analytics.logEvent("Show Events Account")
                    }
                }.show()
            }
        }
    }

    private fun onGetClick(v: View) {
        // The tag is parsed with toLong, so a non-numeric tag throws.
        getOnClick.invoke((v.tag as String).toLong())
    }

    private fun onShareClick(context: Context, v: View) {
        val code = v.tag as String
        AppStoreOpener.shareCode(context, code)
    }

    private fun onCopyClick(context: Context, v: View) {
        val code = v.tag as String
        copyCode(context, code)
    }

    /**
     * Returning false for an empty code leaves the long click unconsumed.
     */
    private fun onCodeLongClick(context: Context, v: View): Boolean {
        val code = v.tag as String
        return copyCode(context, code)
    }

    /**
     * A null or empty code copies nothing and returns false; otherwise the code goes to the
     * clipboard with a toast, and the method returns true.
     */
    private fun copyCode(context: Context, code: String?): Boolean {

        if (code.isNullOrEmpty()) {
            return false
        }

        context.copyToClipboard(code, textToastResId = R.string.main_base_code_copied_message)

        return true
    }

    fun submitItems(newItems: List<WithdrawalDto>) {

        // A null id becomes -1, so the id checks below always compare values; two id-less items
        // both end up with -1.
        for (item in newItems) {
            item.id = item.id ?: -1
        }

        var intersects = false

        // True as soon as any new id equals any old id; for example, old ids 1 and 2 with new ids
        // 2 and 3 give true.
        for (item in newItems) {
            for (oldItem in this.items) {
                if (oldItem.id == item.id) {
                    intersects = true
                    break
                }
            }
        }

        // With no shared id the list is simply replaced, and no DiffUtil updates are sent from
        // here.
        if (!intersects) {
            // The cast needs the caller to pass an ArrayList; any other List type throws
            // ClassCastException.
            this.items = newItems as ArrayList<WithdrawalDto>
        } else {

            // The diff is computed against the list still held, and updates are sent only after
            // items holds the new list, so the adapter reads the new data.
            val callback = WithdrawalDiffCallback(this.items, newItems)
            val diffResult = DiffUtil.calculateDiff(callback)

            this.items = newItems as ArrayList<WithdrawalDto>
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * Every row uses the same layout, so there is one view type.
     */
    override fun getItemType(position: Int): Int = 0

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PayoutsItemViewHolder {
        val context = parent.context

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view: View = layoutInflater.inflate(R.layout.payouts_item, parent, false)

        // Each resultConfigs entry is applied to the fresh row view before the holder wraps it.
        ScreenConfigs.resultConfigs.forEach { it.apply(activity, view, null) }

        val vh = PayoutsItemViewHolder(view)

        val codeStringTv = view.findViewById<View>(R.id.code_string_tv)
        val getCodeBtn = view.findViewById<Button>(R.id.get_code_btn)
        val receiveCodeBtn = view.findViewById<Button>(R.id.receive_code_btn)
        val confirmCodeBtn = view.findViewById<Button>(R.id.confirmCodeButton)
        val redeemCodeBtn = view.findViewById<Button>(R.id.redeem_code_btn)
        val shareCodeBtn = view.findViewById<ImageButton>(R.id.share_code_btn)
        val copyCodeBtn = view.findViewById<ImageButton>(R.id.copy_code_btn)
        val refreshBtn = view.findViewById<ImageView>(R.id.refresh_ibtn)
        val helpBtn = view.findViewById<ImageView>(R.id.withdraw_help_iv)

        // This flag belongs to one row and lives in the listener closures, so each row tracks its
        // own refresh.
        var refreshing = false

        refreshBtn.setOnClickListener {
            if (!refreshing) {

                // Spins around the button's center; 10000 repeats of 400 ms keep it turning until
                // clearAnimation runs.
                val rotate = RotateAnimation(0f, 360f, refreshBtn.width / 2.0f, refreshBtn.height / 2.0f)
                rotate.repeatCount = 10000
                rotate.duration = 400

                refreshBtn.setBackgroundColor(getColor(R.color.transparent))
                refreshBtn.startAnimation(rotate)

                refreshing = true
                // The lambda clears the flag and puts back the overlay background, so the next tap
                // can refresh again.
                refreshOnClick.invoke {
                    refreshing = false
                    refreshBtn.clearAnimation()
                    refreshBtn.setBackgroundResource(R.drawable.overlay_button)
                }
            }
        }

        helpBtn.setOnClickListener { v -> onDetailsClick(context, v) }

        // The redeem button sends the share button's tag, not its own.
        redeemCodeBtn.setOnClickListener { onRedeemClick(shareCodeBtn) }

        shareCodeBtn.setOnClickListener { v -> onShareClick(context, v) }

        copyCodeBtn.setOnClickListener { v -> onCopyClick(context, v) }

        receiveCodeBtn.setOnClickListener { v -> onReceiveClick(context, v) }

        getCodeBtn.setOnClickListener { v -> onGetClick(v) }

        confirmCodeBtn.setOnClickListener { v -> onConfirmClick(context, v) }

        codeStringTv.setOnLongClickListener { v -> onCodeLongClick(context, v) }

        return vh
    }

    override fun bindItemViewHolder(holder: PayoutsItemViewHolder, position: Int) {
        val item = getItem(position)

        // A missing giftCode is replaced in the item itself with an EMPTY-status object before
        // binding, so bind always gets a gift code.
        item?.giftCode = item?.giftCode ?: WithdrawalGiftCodeDto(WithdrawalGiftCodeStatus.EMPTY)

        if (item != null) {
            holder.bind(item)
        }
    }

    /**
     * Rows match by id; their contents match when the two WithdrawalDto objects are equal.
     */
    private class WithdrawalDiffCallback(
        private val oldList: List<WithdrawalDto>,
        private val newList: List<WithdrawalDto>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses ==, so the outcome depends on WithdrawalDto's equals.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
