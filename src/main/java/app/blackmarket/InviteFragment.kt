/*
 * Referral screen: it shows the user's code from the "conf" preferences, copies it on tap and
 * shares an invite message. The bonus and the referrer percent come from the fragment arguments,
 * with built-in defaults when they are absent.
 */
package app.blackmarket

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.InviteBinding
import app.localization.LocalizedStrings
import app.localization2.AppUtils
import app.store.shareText
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import config.ScreenConfigs
import utils.copyToClipboard

class InviteFragment : BaseFragment<InviteBinding>(
    R.layout.invite,
    LocalizedStrings.inviteTitle()
) {
    private lateinit var settings: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)

        settings = context.getSharedPreferences("conf", Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewCreatedCallbacks.addAll(ScreenConfigs.contentConfigs)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> InviteBinding =
        InviteBinding::inflate

    override fun InviteBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        LocalizedStrings.inviteTitle()?.let { setToolbarTitle(it) }

        // Can be null when the preference is missing; the code view then shows no text.
        val referralCode = settings.getString("user_id", "")
        binding.tvInviteCode.text = referralCode
        binding.layoutInviteCode.setOnClickListener {
            // The code is read again at tap time, and a missing value is copied as an empty
            // string.
            requireContext().copyToClipboard(
                settings.getString("user_id", "").orEmpty(),
                textToastResId = R.string.main_base_code_copied_message
            )
        }
        binding.btnShare.setOnClickListener {
            // Without a stored code, Share does nothing.
            referralCode ?: return@setOnClickListener
            val referralInviteBonus =
                (arguments ?: Bundle()).getLong("BUNDLE_REFERRAL_INVITE_BONUS", 1000L)
            shareText(LocalizedStrings.inviteSharingMessage(referralCode, referralInviteBonus))
        }

        val referrerPercent =
            " **" + (arguments ?: Bundle()).getLong("BUNDLE_REFERRER_PERCENT", 20L) + "%** "
        val text = LocalizedStrings.inviteInfoMessage(referrerPercent)
        binding.tvInviteDescription.text = with(AppUtils) { text.toMarkdown() }
    }

    companion object
}
