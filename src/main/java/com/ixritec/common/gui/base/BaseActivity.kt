/*
 * Inflates the subclass's binding in onCreate and shows its root; every onStart then applies each
 * config in screens to that root again, with null as the third argument. The ad-wait dialog is
 * kept in one field, so repeated show calls open it once and dismiss resets it for the next show.
 */
package com.ixritec.common.gui.base

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.dialog
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.FragmentActivity
import config.ScreenConfig

/**
 * An activity shown through its view binding; the screen configs in [screens] are applied to its
 * content at each start.
 */
abstract class BaseActivity<VB : ViewBinding> : NetworkApi(), FragmentActivity {
    lateinit var binding: VB
        private set

    val screens: MutableList<ScreenConfig> = mutableListOf()

    private var adThresholdDialog: AlertDialog? = null

    abstract fun getBindingInflater(): (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so reading it before onCreate reaches this line throws.
        binding = getBindingInflater()(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        screens.forEach { it.apply(this, binding.root, null) }
    }

    override fun showAdThresholdDialog() {
        if (adThresholdDialog == null) {
            adThresholdDialog = dialog {
                setMessageRes(R.string.main_ad_waiting_message)
                // Not cancelable, so the back key does not close it; dismissAdThresholdDialog
                // does.
                setCancelable(false)
            }.show()
        }
    }

    override fun dismissAdThresholdDialog() {
        adThresholdDialog?.dismiss()
        adThresholdDialog = null
    }
}
