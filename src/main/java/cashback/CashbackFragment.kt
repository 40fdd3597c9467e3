/*
 * Loads the cashback state, shows its progress and earnings, and binds one button to start the
 * cashback or take it. Every request goes through load, whose answer either redraws the screen
 * through show or shows the result's errors. So each successful start or take also rebinds the
 * button from the new state.
 */
package cashback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiResponse
import app.api.NetworkProvider
import app.dialogs.showResultErrors
import app.localization.LocalizedStrings
import app.localization2.AppUtils.getDefaultCurrencyName
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.cashback.CashbackCommonResponse
import databinding.CashbackBinding
import session.Session
import utils.getString

/**
 * The cashback of the running tasks: its progress, its start, and the taking of what it gave.
 */
class CashbackFragment : BaseFragment<CashbackBinding>(R.layout.cashback, R.string.main_menu_cashback_title.getString()) {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CashbackBinding = CashbackBinding::inflate

    override fun CashbackBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        load { NetworkProvider.loadCashback() }
    }

    private fun load(call: suspend () -> ApiResponse<CashbackCommonResponse>?): Unit = runGuarded {
        doAsyncAndThenUi({ call() }) { result ->
            val state = result?.data
            // A null result and one without data both go to showResultErrors.
            if (state == null) requireActivity().showResultErrors(result) else show(state)
        }
    }

    private fun show(state: CashbackCommonResponse): Unit = with(binding) {
        // The counts are kept in CashbackStore before any view is drawn, where code outside this
        // screen can read them.
        CashbackStore.setCounts(state.count, state.totalCount)
        cashbackTitle.text = LocalizedStrings.cashbackMainTitle(state.percent.toLong(), getDefaultCurrencyName())
        cashbackProgress.setRange(0, state.totalCount, null)
        cashbackProgress.setProgress(state.count)
        cashbackCounter.text = LocalizedStrings.cashbackCounterText(state.value)
        cashbackAllEarned.text = LocalizedStrings.cashbackAllEarnedText(state.valueTotal)
        // Until its tasks are done the cashback is started; then what it gave is taken.
        val done = state.count >= state.totalCount
        // For example, 5 of 5 done shows the take button, and 4 of 5 shows the start button.
        cashbackActionBtn.setText(if (done) R.string.cashback_take_button else R.string.cashback_start_button)
        cashbackActionBtn.setOnClickListener {
            if (done) {
                load { NetworkProvider.takeCashback() }
                // The session refresh starts right after the take request is launched, not after
                // its answer.
                Session.refresh()
            } else {
                load { NetworkProvider.startCashback() }
            }
        }
    }
}
