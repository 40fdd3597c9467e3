/*
 * Reads the trimmed code from the input and sends it through NetworkProvider.useBonusCode inside
 * runGuarded. On a successful reply it shows a saved toast and refreshes the session; otherwise it
 * parses the error body into a base response and picks an error message from its exception flags,
 * falling back to an internal-error message.
 */
package enter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.NetworkProvider
import app.dialogs.createErrorDialog
import app.localization2.AppUtils.parseBaseResponse
import app.localization.LocalizedStrings
import app.ui.makeToast
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import databinding.EnterCodeBinding
import session.Session
import utils.getString

/**
 * A bonus code, sent to the backend, which credits its coins or refuses it.
 */
class EnterCodeFragment : BaseFragment<EnterCodeBinding>(R.layout.enter_code, R.string.main_menu_bonus_code_button.getString()) {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> EnterCodeBinding = EnterCodeBinding::inflate

    override fun EnterCodeBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        enterCodeLabel.text = LocalizedStrings.promoCodeLabel()
        enterCodeSendBtn.setOnClickListener {
            // Trimmed so surrounding spaces are not sent with the code.
            val code = enterCodeInput.text.toString().trim()
            runGuarded {
                doAsyncAndThenUi({ NetworkProvider.useBonusCode(code) }) { result ->
                    when {
                        // A null result fails this check and is handled like a refusal.
                        result?.isSuccessful() == true -> {
                            makeToast(R.string.main_base_changes_saved_message)
                            Session.refresh()
                        }
                        // The backend's refusal says why the code is refused: invalid, or not for
                        // this user.
                        else -> parseBaseResponse(result?.errorBody?.text())?.exception.let {
                            createErrorDialog(when {
                                // The invalid check comes first, so if both flags are set the
                                // invalid-code message wins.
                                it?.isBonusCodeInvalid == true -> R.string.enter_code_bonus_code_invalid_message
                                it?.isBonusCodeNotNewUser == true -> R.string.enter_code_bonus_code_not_new_user_message
                                else -> R.string.main_internal_error_message
                            }.getString())
                        }
                    }
                }
            }
        }
    }
}
