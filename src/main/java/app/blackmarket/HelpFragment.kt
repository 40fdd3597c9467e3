/*
 * Support screen where the user emails support with their typed text and the stored "id"
 * preference. It can also open the agreement pages and show canned support answers in simple
 * dialogs. Preferences are loaded in onAttach, before the view exists, so the click handlers set
 * up in onViewCreated can read them.
 */
package app.blackmarket

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import databinding.HelpBinding
import app.localization.LocalizedStrings
import app.localization.StreamManager
import app.localization2.AppUtils
import app.settings.PrefKey
import app.ui.visible
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import config.ScreenConfigs
import utils.getFormattedString

class HelpFragment : BaseFragment<HelpBinding>(
    R.layout.help,
    getFormattedString(R.string.main_menu_help_title)
) {
    private lateinit var settings: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)

        settings = context.getSharedPreferences("conf", Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewCreatedCallbacks.addAll(ScreenConfigs.contentConfigs)

        (activity as AppCompatActivity).supportActionBar?.let(::applyActionBarConfig)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> HelpBinding =
        HelpBinding::inflate

    override fun HelpBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.sendEmailButton.setOnClickListener {
            AppUtils.sendSupportEmail(
                this@HelpFragment.requireContext(),
                settings.getString("id", "") ?: "",
                binding.supportInput.text.toString(),
                "support@helpdesk.example"
            )
        }

        // The agree and disagree buttons stay hidden unless the agreement flag is set.
        if (PrefKey.agreementAvailable.boolean) {
            binding.disagreeButton.visible()
            binding.disagreeButton.setOnClickListener {
                openUserTerms(false)
            }

            binding.agreeButton.visible()
            binding.agreeButton.setOnClickListener {
                openUserTerms(true)
            }
        }

        binding.infoText.text = LocalizedStrings.supportDidntGetReward()
        binding.infoText.setOnClickListener {
            showMessage(LocalizedStrings.supportDidntGetCoinsMessage())
        }

        // The code-not-received answer is offered only while StreamManager has a current config.
        if (StreamManager.currentConfig != null) {
            binding.noCodeButton.run {
                text = LocalizedStrings.supportCodeNotReceived()
                visible()
                setOnClickListener {
                    showMessage(getFormattedString(R.string.support_didnt_get_code_message))
                }
            }
        }
    }


    fun openUserTerms(isAgree: Boolean) {
        // Navigation happens only through runWhenOnline. True opens the privacy page and false
        // opens the user agreement.
        AppUtils.runWhenOnline {
            findNavController().navigate(if (isAgree) R.id.nav_privacy else R.id.nav_user_agreement)
        }
    }

    companion object {
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }

    private fun showMessage(message: String) {
        // Plain dialog with an empty title whose OK button only dismisses it.
        val builder = AlertDialog.Builder(context)
        builder.setTitle("")
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok) { dialog, which -> dismissDialog(dialog, which) }
        builder.show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
