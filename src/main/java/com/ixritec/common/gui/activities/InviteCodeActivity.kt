/*
 * Collects an invite code and hands it back to the calling activity as a result. A non-blank entry
 * is returned under the "refCode" extra with RESULT_OK, cancelling returns RESULT_CANCELED, and
 * the activity finishes in both cases. onCreate wires both buttons and registers the activity
 * itself as the key listener of the root view, where key events are only logged and then passed
 * on.
 */
package com.ixritec.common.gui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseActivity
import config.ScreenConfigs
import databinding.InviteCodeBinding
import app.dialogs.createErrorDialog
import app.localization.LocalizedStrings
import logging.Logger
import utils.getString

class InviteCodeActivity : BaseActivity<InviteCodeBinding>(), View.OnKeyListener {

    companion object {
        private val TAG = InviteCodeActivity::class.java.name
    }

    /**
     * An entry that is empty or only whitespace keeps the screen open and shows an error dialog.
     * Any other entry is returned as typed, without trimming, so "  ab " comes back with its
     * spaces.
     */
    private fun onConfirmClicked(view: View) {
        if (binding.inviteCodeInput.text.toString().isBlank()) {
            createErrorDialog(R.string.enter_code_empty_invite_code_failure_message.getString())
        } else {
            val refCode = binding.inviteCodeInput.editableText.toString()
            val resultIntent = Intent()
            resultIntent.putExtra("refCode", refCode)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun onCancelClicked(view: View) {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screens.addAll(ScreenConfigs.startConfigs)

        Logger.debug(TAG, "onCreate")

        binding.label.text = LocalizedStrings.inviteCodeLabel()

        binding.confirmButton.setOnClickListener(this::onConfirmClicked)
        binding.cancelButton.setOnClickListener(this::onCancelClicked)

        // The root is looked up by id and may be missing from the inflated layout, in which case
        // no key listener is set.
        findViewById<View?>(R.id.enter_code_root_cl)?.let { setupRootKeyListener(this, it, savedInstanceState) }
    }

    override fun onStart() {
        Logger.debug(TAG, "onStart")
        super.onStart()
    }

    override fun onStop() {
        Logger.debug(TAG, "onStop")
        super.onStop()
    }

    override fun onDestroy() {
        Logger.debug(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        Logger.verbose(TAG, "onKey? keyCode=${keyCode}")
        // Returning false leaves every key event unconsumed, so normal handling such as Back still
        // runs.
        return false
    }

    override fun getBindingInflater(): (LayoutInflater) -> InviteCodeBinding = InviteCodeBinding::inflate
}

/**
 * Hands the key events of the screen's root to the listener.
 */
private fun setupRootKeyListener(listener: View.OnKeyListener, root: View, savedInstanceState: Bundle?) {
    root.setOnKeyListener(listener)
}
