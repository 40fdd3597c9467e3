/*
 * Adds a Facebook login path beside the inherited Google sign-in and exchanges whichever token it
 * gets for a server session. initViews builds the Facebook LoginButton only when
 * AppConfigStore.isLegacyModeOff() is true, and the button's results reach its callback through
 * callbackManager, which onActivityResult feeds. A successful Facebook result stores the access
 * token and calls finishAuth. finishAuth uses the Google idToken when present, runs the matching
 * NetworkProvider login in the background, saves the session id, and returns to the main thread to
 * finish or show an error. The companion builds intents that differ only in their "auto",
 * "logout", "startForResult" and "hasContentView" extras.
 */
package com.ixritec.common.gui.activities.auth

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.api.NetworkProvider
import app.config.AppConfigStore
import app.localization2.MainUtil
import app.localization2.AppUtils.parseBaseResponse
import app.settings.PrefKey
import app.ui.applyVisibility
import app.ui.gone
import app.ui.setTextVisible
import app.ui.showAll
import app.ui.visible
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.imaylike.mncoins.R
import images.loadFromUrl
import logging.Logger
import utils.Analytics
import utils.intent
import utils.dpToPx
import utils.isNetworkConnected
import com.facebook.login.LoginResult

class AuthorizeActivity : AuthorizeBaseActivity() {

    /**
     * The registered FacebookCallback fires only after onActivityResult passes results to this
     * manager.
     */
    private val callbackManager = CallbackManager.Factory.create()
    private var facebookLoginButton: LoginButton? = null
    /**
     * Only handleFacebookResult sets this, and finishAuth reads it only when idToken is null.
     */
    private var facebookAccessToken: String? = null

    override fun initViews() {
        super.initViews()

        // When this check fails, facebookLoginButton stays null, so every later ?. call on it does
        // nothing.
        if (!AppConfigStore.isLegacyModeOff()) return

        // Any existing Facebook session is cleared before the button is built.
        LoginManager.getInstance().logOut()

        facebookLoginButton = LoginButton(this)
        facebookLoginButton?.apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dpToPx(30), 0, dpToPx(30))
                gravity = Gravity.CENTER
            }
            visible()
            setReadPermissions(listOf("email"))
            registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    handleFacebookResult(result)
                }

                override fun onCancel() {
                    clearAuthState()
                    finish()
                }

                override fun onError(error: FacebookException) {
                    Logger.error(if (this@AuthorizeActivity.isNetworkConnected()) "Auth unknown error" else "Auth internet error")
                    showErrorDialog()
                }
            })
        }
    }

    override fun signOutGoogle() {
        if (AppConfigStore.isLegacyModeOff()) {
            LoginManager.getInstance().logOut()
        }
        super.signOutGoogle()
    }

    private fun handleFacebookResult(result: LoginResult?) {
        Logger.debug("finish handling fb sing in result")

        // The comparison with false makes a null result, null token or expired token all count as
        // not logged in.
        isLoggedIn = result?.accessToken?.isExpired == false

        if (isLoggedIn) {
            facebookAccessToken = result?.accessToken?.token
            finishAuth()  // Post-login flow
        } else if (doAutoLogin) {
            clearAuthState()
            finish()
        } else {
            Logger.error(if (isNetworkConnected()) "Auth unknown error" else "Auth internet error")
            showErrorDialog()
        }
    }

    override fun showAccountView() {
        val accountPhotoUrl = googleAccount?.photoUrl?.toString()?.let { "${it}0" }

        binding?.apply {
            if (doAutoLogin) {
                // Auto-login flow: minimal views
                setViewsVisible(false)
                authTopIconIv.visible()
                setSignInButtonVisible(true)
            } else {
                // Normal flow: prompt user to continue
                listOf(
                    authHelpLabelTv,
                    authGoogleSignInBtn,
                ).showAll()
                facebookLoginButton?.gone()
                setSignInButtonVisible(false)

                authPressToContinueTv.setText(R.string.auth_press_to_continue)
            }

            // Update account info
            googleAccount?.displayName?.let { authAccountNameTv.setTextVisible(it) }

            // finishAuth is passed as the photo load's onSuccess, so with a photo URL the login
            // only continues once the image has loaded; without one it runs at once.
            val finish = { finishAuth() }
            if (accountPhotoUrl != null) {
                setIconGuideline(false)
                authTopIconIv.loadFromUrl(accountPhotoUrl, onSuccess = finish)
            } else {
                finish()
            }
        }
    }

    override fun finishAuth() {
        // hasIdToken is read before the local idToken shadows the property. The local falls back
        // to facebookAccessToken, and with neither token the method returns without doing
        // anything.
        val hasIdToken = idToken != null
        val idToken: String = idToken ?: facebookAccessToken ?: return

        launchInBackground {
            // For example, with idToken null and a Facebook token "abc", hasIdToken is false and
            // loginWithFacebook("abc", fcmToken) runs; the Google branch reads the property again
            // through this@AuthorizeActivity.
            val result = if (!hasIdToken) {
                NetworkProvider.loginWithFacebook(idToken, fcmToken)
            } else {
                NetworkProvider.loginWithIdToken(fcmToken, this@AuthorizeActivity.idToken)
            }

            if (result?.isSuccess() == true) {
                Logger.info("logged in successed")
                Analytics.logEvent("auth_success")
                MainUtil.setInitialized(false)
                MainUtil.setUpdateAvailable(false)

                PrefKey.activeSessionId.putString(result.data!!.sessionId)

                // The network call ran inside launchInBackground, so the UI work is moved back to
                // the main thread.
                launchOnMain {
                    finishWithSuccess()
                }
            } else {
                val errorBody = result?.error?.body
                // The error body is parsed only so its exception text can be logged. With a null
                // result, errResponseStr is null and the log shows "null".
                val err = errorBody?.let { parseBaseResponse(it) }
                val errResponseStr = err?.exception?.toString()

                Logger.error("Auth Error response: $errResponseStr")
                Analytics.logOptionalEvent("Auth Error", result)

                // Cleanup
                signOutGoogle()

                // signOutGoogle, called just before this, also logs out of Facebook when the mode
                // check passes, so both sessions are cleared before the UI resets.
                launchOnMain {
                    resetSignInUi()
                    showErrorDialog()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook's manager gets the result first, then the base class handles the Google sign-in
        // result.
        callbackManager.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The Facebook button is in this list, so showing or hiding all views toggles it as well.
     */
    override fun setViewsVisible(value: Boolean) {
        binding?.apply {
            listOf(
                authTopIconIv,
                authAccountNameTv,
                authPressToContinueTv,

                authGoogleSignInBtn,
                facebookLoginButton,

                authHelpLabelTv
            ).applyVisibility(value)
        }
    }

    override fun resetSignInUi() {
        super.resetSignInUi()
        // After the base reset, the Facebook button is visible only when the non-legacy check is
        // true.
        facebookLoginButton?.applyVisibility(AppConfigStore.isLegacyModeOff())
    }

    companion object {
        private val TAG = AuthorizeActivity::class.java.name

        fun createLoginIntent(auto: Boolean): Intent {
            return AuthorizeActivity::class.java.intent.apply {
                // Auto-login is kept only when the caller asks for it and isLegacyModeOff() is
                // false. For example, auto=true with isLegacyModeOff()=true stores false.
                putExtra("auto", auto&& !AppConfigStore.isLegacyModeOff())
                putExtra("logout", false)
            }
        }

        fun createLogoutIntent(): Intent {
            return AuthorizeActivity::class.java.intent.apply {
                putExtra("startForResult", true)
                putExtra("logout", true)
                putExtra("auto", false)
            }
        }

        /**
         * Unlike createLoginIntent, this always sets auto to true, whatever the mode check
         * returns.
         */
        fun createHeadlessIntent(): Intent {
            return AuthorizeActivity::class.java.intent.apply {
                putExtra("hasContentView", false)
                putExtra("auto", true)
                putExtra("logout", false)
            }
        }
    }
}
