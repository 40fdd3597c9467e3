/*
 * Decides which screen follows app start and then hands off to the main screen. onCreate attaches
 * observers to Session live data and records whether a home-screen widget exists. On first run it
 * reads the Play install referrer before calling launchApp; otherwise it calls launchApp directly,
 * which starts authorization or logout. Session emissions feed handleUserResponse and
 * onLoginResponse, which may route through the invite code, agreement or promo screens before
 * startMainActivity. Child results come back to onActivityResult by request code: 10
 * authorization, 11 headless refresh, 1 invite code, 30 agreement and 40 promo, with the fields
 * logout, intentData, offer and toScreen shared along the way.
 */
package com.ixritec.common.gui.activities

import android.app.Activity
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import androidx.lifecycle.Observer
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import com.ixritec.common.gui.base.NetworkApi
import com.ixritec.common.gui.widget.GldWidgetProvider
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.main.OfferDto
import app.settings.UserDataKey
import logging.Logger
import app.api.ApiResponse
import session.ProfileResult
import session.Session
import app.api.NetworkProvider
import app.localization2.MainUtil
import utils.Analytics
import app.localization.StreamManager
import lists.ListElements
import app.settings.PrefKey
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.android.installreferrer.api.InstallReferrerStateListener
import state.AppState
import startup.DisposableRepo
import startup.Failure

class LaunchActivity : NetworkApi() {

    /**
     * Captured in launchApp from the launching intent; its "ref" query parameter becomes the
     * referral code sent by logLogin when the profile has no exception.
     */
    private var intentData: Uri? = null
    /**
     * Set only by setupReferrals on first run; launchApp ends its connection, and it stays null
     * when the builder throws.
     */
    private var referrerClient: InstallReferrerClient? = null
    /**
     * Taken from the "logout" extra in launchApp; while true, loginObserver ignores every
     * emission, and a request-code 10 result clears it.
     */
    private var logout = false
    /**
     * Copied from the "to_screen" extra and forwarded to MainActivity.createIntent; stays null
     * when the extra is absent.
     */
    private var toScreen: String? = null

    companion object {

        private val TAG = LaunchActivity::class.java.name

        /**
         * CLEAR_TASK with NEW_TASK replaces the whole task, so the launch flow restarts from
         * scratch and then aims at the main menu.
         */
        fun createStartIntent(context: Context): Intent {
            return Intent(context.applicationContext, LaunchActivity::class.java).apply {
                putExtra("to_screen", "MAIN_MENU")
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        /**
         * When cls is this activity, launchApp reads the "logout" flag and takes the startLogout
         * path instead of normal authorization.
         */
        fun createLogoutIntent(context: Context, cls: Class<*>): Intent {
            return Intent(context.applicationContext, cls).apply {
                putExtra("logout", true)
            }
        }
    }

    /**
     * Registered on sessionLiveData by observeSession; null values and anything arriving while
     * logout is true are dropped.
     */
    private val loginObserver = Observer<ProfileResult?> { navigationEvent ->
        if (!logout && navigationEvent != null) {
            handleUserResponse(navigationEvent)
        }
    }

    /**
     * Registered on userLiveData; every non-null value is handled as a login response.
     */
    private val sessionObserver = Observer<ProfileResult?> { userInfo ->
        if (userInfo != null) {
            onLoginResponse(userInfo)
        }
    }

    /**
     * Promo data from the last user response; non-null makes onLoginCompleted show PromoActivity
     * instead of going straight to MainActivity.
     */
    private var offer: OfferDto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are attached before the early returns, so a recreated activity still receives
        // session updates.
        observeSession()

        Logger.d("start launching")

        // onSaveInstanceState always writes this flag, so after recreation the launch flow is not
        // started again; pending child results still arrive through onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getBoolean("change_state")) {
            Logger.d("change state")
            return
        }

        if (intent.hasExtra("to_screen")) {
            toScreen = intent.getStringExtra("to_screen")
        }

        // A cached startup Failure stops here, and no next screen is started.
        val result = DisposableRepo.cachedResult

        if (result is Failure) {
            return
        }

        // Checked on every cold launch, so AppState also reflects a widget that was removed.
        val widgetInstalled = AppWidgetManager.getInstance(this)
            .getAppWidgetIds(ComponentName(this, GldWidgetProvider::class.java)).isNotEmpty()
        AppState.setWidgetInstalled(widgetInstalled)

        // The flag is cleared before the referrer lookup, so referrer collection is attempted only
        // once even if it fails.
        val isFirstRun = PrefKey.firstStart
        if (isFirstRun.boolean) {
            Logger.d("update first start pref")
            isFirstRun.boolean = false
            setupReferrals()
        } else {
            Logger.d("start app")
            launchApp()
        }
    }

    private fun setupReferrals() {
        Logger.d("start referrals setup")
        try {
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient!!.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Codes follow the referrer library: 0 is OK, 1 service unavailable, 2 feature
                    // not supported; each branch ends in launchApp, directly or through
                    // saveReferrals.
                    when (responseCode) {
                        // setup failed or not supported
                        1, 2 -> {
                            Logger.d("referrer install not succeeded")
                            launchApp()
                        }
                        // connected
                        0 -> {
                            Logger.d("referrer install succeeded")
                            saveReferrals()
                        }
                        else -> launchApp()
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    Logger.d("referrer service disconnected, starting app")
                    launchApp()
                }
            })
        } catch (e: Exception) {
            Logger.e(e, "error with referrer install!")
            launchApp()
        }
    }

    private fun saveReferrals() {
        Logger.d("start saving referrals")

        val referrerDetails: ReferrerDetails?

        try {
            // A RemoteException here skips saving and starts the app without a referrer.
            referrerDetails = referrerClient!!.installReferrer
        } catch (e: RemoteException) {
            Logger.e(e, "error while taking installReferrer")
            launchApp()
            return
        }
        val track = referrerDetails?.installReferrer

        // Organic Play installs and missing referrers are not stored; for example
        // "utm_source=ads&utm_campaign=x" is saved and sent, while a string containing the organic
        // pair is skipped.
        if (track == null || track.contains("utm_source=google-play&utm_medium=organic")) {
            Logger.d("referrer organic or empty, start app")
            launchApp()
            return
        }

        Logger.d("save referrer")
        // Stored locally before the upload, so the value is kept even when saveReferrer returns
        // false.
        PrefKey.playReferrer.putString(track)
        launchInBackground {
            val result = NetworkProvider.saveReferrer(track)
            if (result) {
                Logger.debug(TAG, "Referrer is saved")
            } else {
                Logger.error("Error at save track referrer")
            }
            // launchApp starts activities, so it is switched back to the main thread and runs
            // whether or not the upload succeeded.
            launchOnMain {
                launchApp()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("change_state", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * The default implementation finishes this activity when a child finishes; the empty body
     * keeps the launcher alive.
     */
    override fun finishFromChild(child: Activity) {
        // nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("on activity result with request code %d and result code %d", requestCode, resultCode)
        when (requestCode) {
            // authorization
            10 -> {
                logout = false
                // Missing data or a missing "auto" extra counts as true, so a plain cancel retries
                // authorization in non-auto mode; only an explicit auto=false cancel, or any other
                // result code, finishes.
                val toLogin = data?.getBooleanExtra("auto", true) ?: true
                if (resultCode == RESULT_OK) {
                    Session.refresh()
                } else if (resultCode == RESULT_CANCELED && toLogin) {
                    startAuthorization(false)
                } else {
                    finish()
                }
            }
            // agreement
            30 -> {
                if (resultCode == RESULT_OK) {
                    onLoginCompleted()
                } else {
                    finish()
                }
            }
            // invite code
            1 -> {
                // Re-attaches the observers that handleUserResponse removed before
                // InviteCodeActivity and resets Session before the user is requested again.
                observeSession()
                if (resultCode == RESULT_OK) {
                    Analytics.logEvent("use_refcode")
                    // RESULT_OK sends the entered code from the "refCode" extra; any other result
                    // logs in with neither name nor code.
                    logLogin(null, data?.getStringExtra("refCode"))
                } else {
                    logLogin(null, null)
                }
            }
            // session refresh
            11 -> {
                if (resultCode == RESULT_OK) {
                    Session.refresh()
                }
            }
            // promo offer
            40 -> {
                // Any PromoActivity result, cancel included, continues to the main screen.
                startMainActivity()
                finish()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun startAuthorization(auto: Boolean) {
        Logger.d("starting authorization with auto=%s", auto)
        val loginIntent = AuthorizeActivity.createLoginIntent(auto)
        startActivityForResult(loginIntent, 10)
    }

    private fun startMainActivity() {
        // Observers are detached so no further session emissions reach this activity; request code
        // 20 has no branch below and falls through to super.
        val mainIntent = MainActivity.createIntent(applicationContext, toScreen)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val session = Session
        session.sessionLiveData().removeObservers(this)
        session.userLiveData().removeObservers(this)
        startActivityForResult(mainIntent, 20)
    }

    private fun launchApp() {
        // Ends the referrer connection on every path into launchApp; the safe call covers
        // non-first runs where no client exists.
        referrerClient?.endConnection()

        val intent = intent
        // A missing intent or extra means a normal launch.
        logout = intent?.getBooleanExtra("logout", false) ?: false
        if (intent != null) {
            intentData = intent.data
        }

        Logger.d("starting app with intent data:\n logout: %s", logout.toString())

        if (logout) {
            startLogout()
        } else {
            startAuthorization(true)
        }
    }

    private fun startLogout() {
        Logger.d("starting logout")
        // Stored user data, cached counters and the selected pay system are cleared and Session
        // reset before the logout screen opens.
        UserDataKey.removeAll()
        observeSession()
        PrefKey.cashbackTotalCount.remove()
        PrefKey.activeSessionId.remove()
        PrefKey.cashbackCount.remove()
        AppState.setSelectedPaySystem(null, null)
        val loginIntent = AuthorizeActivity.createLogoutIntent()
        startActivityForResult(loginIntent, 10)
    }

    private fun refreshSession() {
        Logger.d("starting refreshing user session")
        observeSession()
        // Its result uses request code 11, which refreshes the session only on RESULT_OK.
        val loginIntent = AuthorizeActivity.createHeadlessIntent()
        startActivityForResult(loginIntent, 11)
    }

    /**
     * Removing sessionLiveData observers first keeps loginObserver registered once, and
     * Session.reset runs before re-observing.
     */
    private fun observeSession() {
        val session = Session
        session.sessionLiveData().removeObservers(this)
        session.reset()
        session.sessionLiveData().observe(this, loginObserver)
        session.userLiveData().observe(this, sessionObserver)
    }

    private fun logLogin(name: String?, refCode: String?) {
        Logger.d("start logging")
        // Request map for Session.loadUser; name and code go in as gname and ref, and get_promo is
        // always "true".
        val user = HashMap<String, String?>()
        ListElements.putValue(user, "gname", name)
        ListElements.putValue(user, "ref", refCode)
        user["get_promo"] = "true"
        Session.loadUser(user)
    }

    private fun updateUserData(networkResponse: ApiResponse<MainUserResponse>, promotions: List<String>? = null) {
        Logger.d("updating internal data")
        // Reached only from onLoginResponse after success and a non-null user were checked, which
        // the !! on data and user rely on.
        val data = networkResponse.data!!

        offer = data.promoData
        MainUtil.handleUserResponse(networkResponse, null, promotions)
        MainUtil.updateLotteryState(data.hasFreeChestAttempt)
        data.nextFreeChestAttempt?.let { PrefKey.millisToNextChest.setLong(it.toLong()) }
        // Only an explicit true sets the flag; false or null never clears an earlier true.
        if (data.isUserAgreementReady == true) {
            PrefKey.agreementAvailable.boolean = true
        }

        // Shown only when agreementAccepted is explicitly false; null counts as accepted, since
        // null?.not() gives null and then false.
        val shouldShowAgreement = data.user!!.agreementAccepted?.not() ?: false
        if (shouldShowAgreement) {
            Logger.d("start agreement activity showing")
            // The top-task check avoids stacking a second AgreementActivity; either way it returns
            // without onLoginCompleted, which waits for request code 30.
            val systemService = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val runningActivity = systemService.getRunningTasks(1).firstOrNull()?.topActivity
            if (runningActivity?.className != AgreementActivity::class.java.name) {
                showAgreement()
            }
            return
        }
        onLoginCompleted()
    }

    /**
     * Reached from updateUserData or from an accepted agreement with request code 30.
     */
    private fun onLoginCompleted() {
        Logger.d("login completed with %s promoOffer", if (offer == null) "empty" else "not empty")
        if (offer != null) {
            showPromoOffer()
        } else {
            Logger.d("start main activity")
            startMainActivity()
            finish()
        }
    }

    private fun showAgreement() {
        val promoIntent = Intent(applicationContext, AgreementActivity::class.java)
        promoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val session = Session
        session.sessionLiveData().removeObservers(this)
        session.userLiveData().removeObservers(this)
        startActivityForResult(promoIntent, 30)
        Analytics.logEvent("Show Agreement")
    }

    private fun showPromoOffer() {
        offer?.let { offer ->
            Logger.d("show promo offer")
            val promoIntent = PromoActivity.createIntent(this, offer)
            promoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // NO_HISTORY keeps PromoActivity off the back stack; its result under code 40 always
            // leads to startMainActivity.
            promoIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            val session = Session
            session.sessionLiveData().removeObservers(this)
            session.userLiveData().removeObservers(this)
            startActivityForResult(promoIntent, 40)
        }
    }

    private fun onLoginResponse(networkResponse: ApiResponse<MainUserResponse>) {
        // Both the success flag and a user are required; MainUtil.handleUserResponse runs here at
        // once and again in updateUserData, then with promotions when StreamManager.currentConfig
        // is set.
        if (networkResponse.success == true && networkResponse.data?.user != null) {
            MainUtil.handleUserResponse(networkResponse, null)
            if (StreamManager.currentConfig != null) {
                launchInBackground {
                    val promotions = NetworkProvider.loadUserList()
                    launchOnMain {
                        updateUserData(networkResponse, promotions)
                    }
                }
            } else {
                updateUserData(networkResponse)
            }
            return
        }
        Logger.w("login error")
        Analytics.logEvent("Start Login Error", MainUtil.gson.toJson(networkResponse.error))
        handleRequestError(networkResponse)
    }

    private fun handleUserResponse(networkResponse: ApiResponse<MainUserResponse>) {
        if (networkResponse.success == true) {
            val data = networkResponse.data!!
            // An exception requiring a referral code opens InviteCodeActivity with request code 1;
            // any other exception, or a null one, goes to error handling.
            if (data.hasException) {
                val profileError = data.exception
                if (profileError == null || !profileError.isRefCodeRequired) {
                    Analytics.logEvent("Start Profile Error", MainUtil.gson.toJson(networkResponse.error))
                    handleRequestError(networkResponse)
                    return
                }
                // Net effect with the removals below: Session is reset and its observers stay
                // detached until the invite code result calls observeSession again.
                observeSession()
                val menuIntent = Intent()
                menuIntent.setClass(applicationContext, InviteCodeActivity::class.java)
                val session = Session
                session.sessionLiveData().removeObservers(this)
                session.userLiveData().removeObservers(this)
                startActivityForResult(menuIntent, 1)
                Analytics.logEvent("Show Refcode")
            } else {
                // For example, launching with a Uri holding ?ref=ABC sends "ABC" as the referral
                // code along with the user name.
                if (intentData == null) {
                    logLogin(data.user!!.name, null)
                } else {
                    logLogin(data.user!!.name, intentData!!.getQueryParameter("ref"))
                }
            }
        } else {
            Analytics.logEvent("Start Profile Error", MainUtil.gson.toJson(networkResponse.error))
            handleRequestError(networkResponse)
        }
    }

    private fun handleRequestError(networkResponse: ApiResponse<MainUserResponse>) {
        // Only a successful response whose exception reports an expired session starts a headless
        // refresh; every other failure is just logged and no next screen is started.
        if (networkResponse.success == true) {
            val hasError = networkResponse.data?.hasException ?: false
            val sessionExpired = if (hasError) {
                // Relies on exception being set whenever hasException is true.
                val b = networkResponse.data!!.exception!!.isSessionExpired
                b
            } else {
                false
            }
            if (sessionExpired) {
                Logger.d("session expired")
                refreshSession()
                return
            }
        }
        Logger.w("Request error")
    }
}
