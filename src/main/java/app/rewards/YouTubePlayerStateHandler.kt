/*
 * Turns popup states published by YouTubeBridge's service into UI for one AppCompatActivity.
 * attach stores the activity and dismiss listener and observes the service with a single observer.
 * A UrlState opens a PopupHandler dialog with a browser intent if some app can handle the link; a
 * DismissState calls AppStoreOpener.dismiss and publishes IdleState. detach only clears
 * references, release detaches from the service and dismisses the dialog, and refresh reopens a
 * pending URL dialog and observes again.
 */
package app.rewards

import popup.DismissState
import popup.IdleState
import popup.PopupState
import popup.UrlState
import popup.YouTubeBridge
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import app.functions.Function0
import dialogs.PopupHandler
import app.store.AppStoreOpener

import com.ixritec.common.gui.IxriTecApplication

import results.Done

class YouTubePlayerStateHandler {
    private var playerState: PopupState? = null
    private var activity: AppCompatActivity? = null
    private var dismissListener: Function0<Done>? = null
    private var dialog: PopupHandler? = null
    /**
     * One observer instance, so attach and refresh register the same object.
     */
    private val stateObserver = Observer<PopupState> { playerState -> onStateChanged(playerState) }

    private fun onStateChanged(playerState: PopupState) {
        // Stored even when no dialog can be shown, so refresh can retry it.
        this.playerState = playerState
        if (playerState is UrlState) {
            showUrlDialog(playerState)
        } else if (playerState is DismissState) {
            activity?.let { activity ->
                AppStoreOpener.dismiss(activity)
            }
            YouTubeBridge.notifyState(IdleState)
        }
    }

    fun release() {
        // Does not clear the references; detach does that.
        if (activity != null) YouTubeBridge.getService().detach(activity!!)
        if (dialog != null) dialog!!.dismiss()
    }


    fun attach(activity: AppCompatActivity, onDismissListener: Function0<Done>) {
        this.activity = activity
        dismissListener = onDismissListener
        YouTubeBridge.getService().observe(activity, stateObserver)
    }


    fun showUrlDialog(urlState: UrlState) {
        // A UrlState arriving while a dialog is shown, or with no activity attached, opens
        // nothing.
        val act = if (dialog?.isShown != true) activity else null
        act?.let {
            var browserIntent: Intent? = null
            urlState.getUrl()?.let { url ->
                browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // When no app resolves the intent, or the state has no URL, the dialog gets a null
                // intent.
                if (browserIntent?.resolveActivity(IxriTecApplication.getInstance().packageManager) == null) {
                    //No application supports the intent.
                    browserIntent = null
                }
            }
            dialog = PopupHandler(it, browserIntent, dismissListener).show()
        }
    }

    /**
     * Neither dismisses the dialog nor stops observing.
     */
    fun detach() {
        activity = null
        dismissListener = null
        dialog = null
    }

    fun refresh() {
        playerState?.let {
            (it as? UrlState)?.let {
                // A null dialog gives null, not false, so after detach or before any dialog
                // nothing is reopened; only a dialog that exists but is not shown triggers it.
                if (dialog?.isShown == false) {
                    showUrlDialog(it)
                }
            }
        }
        activity?.let {
            YouTubeBridge.getService().observe(it, stateObserver)
        }
    }
}
