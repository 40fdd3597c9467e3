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
import androidx.fragment.app.commit
import app.databinding.HelpBinding
import app.localization.LocalizedStrings
import app.localization.StreamManager
import app.localization2.AppUtils
import app.settings.PrefKey
import app.ui.visible
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseBindingFragment
import config.ScreenConfigs
import utils.getStringRes

class HelpFragment : BaseBindingFragment<HelpBinding>(
    R.layout.help,
    getStringRes(R.string.main_menu_help_title)
) {
    private lateinit var settings: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)

        settings = context.getSharedPreferences("conf", Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        menuItems().addAll(ScreenConfigs.helpItems())

        (activity as AppCompatActivity).supportActionBar?.let(::setupActionBar)
    }

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> HelpBinding =
        HelpBinding::inflate

    override fun onViewCreated(binding: HelpBinding, view: View, savedInstanceState: Bundle?) {
        binding.sendEmailButton.setOnClickListener {
            AppUtils.sendSupportEmail(
                this@HelpFragment.requireContext(),
                settings.getString("id", "") ?: "",
                binding.supportInput.text.toString(),
                "support@helpdesk.example"
            )
        }

        if (PrefKey.agreementAvailable.getBoolean()) {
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

        if (StreamManager.isActiveStream()) {
            binding.noCodeButton.run {
                text = LocalizedStrings.supportCodeNotReceived()
                visible()
                setOnClickListener {
                    showMessage(getStringRes(R.string.support_didnt_get_code_message))
                }
            }
        }
    }


    fun openUserTerms(isAgree: Boolean) {
        AppUtils.runWhenOnline {
            parentFragmentManager.commit {
                replace(R.id.container, UserTermsFragment.newInstance(isAgree))
                addToBackStack("USER_TERMS")
            }
        }
    }

    companion object {
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }

    private fun showMessage(message: String) {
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
