package com.ixritec.common.gui.activities.auth

import android.content.Intent
import android.os.Bundle
import app.dialogs.showAuthErrorDialog
import app.ui.applyVisibility
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ixritec.common.gui.base.NetworkApi
import databinding.ActivityAuthorizeBinding

/**
 * Google sign-in: signs in (silently when the "auto" extra asks and an account is known), shows
 * the account and leaves the backend login to [finishAuth]. Extras: auto, logout (sign out
 * first), startForResult, hasContentView (false: no screen, as for a headless refresh). A
 * cancelled sign-in answers RESULT_CANCELED with the "auto" extra.
 */
abstract class AuthorizeBaseActivity : NetworkApi() {
    /**
     * Null when the "hasContentView" extra is false. onSignedIn uses this to skip the account
     * view.
     */
    protected var binding: ActivityAuthorizeBinding? = null
    protected var isLoggedIn = false
    protected var googleAccount: GoogleSignInAccount? = null

    // No push token service runs here, so the backend gets none.
    protected val fcmToken: String? = null

    protected val idToken: String?
        get() = googleAccount?.idToken

    protected val doAutoLogin: Boolean
        get() = intent.getBooleanExtra("auto", false)

    /**
     * Built on first use, so a screen that only cancels never creates a client.
     */
    private val googleClient by lazy {
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hasContentView = intent.getBooleanExtra("hasContentView", true)
        if (hasContentView) {
            binding = ActivityAuthorizeBinding.inflate(layoutInflater).also { setContentView(it.root) }
            initViews()
        }
        if (intent.getBooleanExtra("logout", false)) signOutGoogle()
        val account = GoogleSignIn.getLastSignedInAccount(this)
        // With "auto" and a known account, sign-in needs no tap. Otherwise a screen offers the
        // button, and a screenless start cancels.
        when {
            doAutoLogin && account != null -> onSignedIn(account)
            hasContentView -> resetSignInUi()
            else -> cancel()
        }
    }

    open fun initViews() {
        binding?.authGoogleSignInBtn?.setOnClickListener {
            // The answer comes back through onActivityResult under RC_GOOGLE_SIGN_IN.
            startActivityForResult(googleClient.signInIntent, RC_GOOGLE_SIGN_IN)
        }
    }

    open fun signOutGoogle() {
        googleClient.signOut()
        clearAuthState()
    }

    abstract fun showAccountView()

    abstract fun finishAuth()

    abstract fun setViewsVisible(value: Boolean)

    open fun resetSignInUi() {
        // Back to the first state: the views and the button are shown and the picture is centred.
        setViewsVisible(true)
        setSignInButtonVisible(true)
        setIconGuideline(true)
    }

    protected fun clearAuthState() {
        // Clears only these fields. The Google sign-out itself is signOutGoogle's job.
        isLoggedIn = false
        googleAccount = null
    }

    protected fun showErrorDialog() {
        // The first choice offers sign-in again. The second ends the screen as cancelled.
        showAuthErrorDialog({ resetSignInUi() }, { cancel() })
    }

    protected fun setSignInButtonVisible(visible: Boolean) {
        binding?.authGoogleSignInBtn.applyVisibility(visible)
    }

    /**
     * Places the account picture in the middle of the screen, or higher once it shows an account.
     */
    protected fun setIconGuideline(centered: Boolean) {
        binding?.authIconGuideline?.setGuidelinePercent(if (centered) 0.5f else 0.3f)
    }

    protected fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the superclass.
        if (requestCode != RC_GOOGLE_SIGN_IN) return
        val account = GoogleSignIn.getSignedInAccountFromIntent(data)
        if (account != null) onSignedIn(account) else if (resultCode == RESULT_CANCELED) cancel() else showErrorDialog()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = cancel()

    private fun onSignedIn(account: GoogleSignInAccount) {
        googleAccount = account
        isLoggedIn = true
        // Without a screen there is no account to show: the backend login follows at once.
        if (binding == null) finishAuth() else showAccountView()
    }

    private fun cancel() {
        // Echoes "auto", so the caller can tell a failed silent attempt from one the user
        // cancelled.
        setResult(RESULT_CANCELED, Intent().putExtra("auto", doAutoLogin))
        finish()
    }

    private companion object {
        /**
         * Only has to differ from the other request codes this activity starts with.
         */
        const val RC_GOOGLE_SIGN_IN = 9001
    }
}
