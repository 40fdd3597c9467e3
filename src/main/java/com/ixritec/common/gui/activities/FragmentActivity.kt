package com.ixritec.common.gui.activities

/**
 * A host that can show the wait for a rewarded video.
 */
interface FragmentActivity {
    /**
     * Called while the dialog is already up, BaseActivity keeps its one dialog.
     */
    fun showAdThresholdDialog()

    fun dismissAdThresholdDialog()
}
