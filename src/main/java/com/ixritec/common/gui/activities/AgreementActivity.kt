/*
 * Shows the agreement text with working links and allows accepting only while the box is checked.
 * Accepting disables the button and sends the acceptance in the background. Only on a clear
 * success does it finish with RESULT_OK; declining just finishes.
 */
package com.ixritec.common.gui.activities

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import app.api.NetworkProvider
import app.dialogs.showResultErrors
import app.localization.LocalizedStrings
import com.ixritec.common.gui.base.BaseActivity
import databinding.AgreementBinding
import text.TextFormatter

/**
 * Asks the user to accept the privacy policy and the user agreement; accepting tells the server.
 */
class AgreementActivity : BaseActivity<AgreementBinding>() {
    override fun getBindingInflater(): (LayoutInflater) -> AgreementBinding = AgreementBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.agreementTextTv.text = TextFormatter.fromHtml(LocalizedStrings.privacyTermsCheckLabel())
        binding.agreementTextTv.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementCheck.setOnCheckedChangeListener { _, checked -> binding.agreementAcceptBtn.isEnabled = checked }
        binding.agreementAcceptBtn.setOnClickListener { accept() }
        // Finishing without setResult reports RESULT_CANCELED to the caller.
        binding.agreementDeclineBtn.setOnClickListener { finish() }
    }

    private fun accept() {
        // Disabled while the request runs so it can't be sent twice, and re-enabled on any
        // failure.
        binding.agreementAcceptBtn.isEnabled = false
        launchInBackground {
            val result = NetworkProvider.acceptEula()
            launchOnMain {
                // Success needs a result with data whose hasException is false. A null anywhere,
                // or true, counts as failure.
                if (result?.data?.hasException == false) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    binding.agreementAcceptBtn.isEnabled = true
                    showResultErrors(result)
                }
            }
        }
    }
}
