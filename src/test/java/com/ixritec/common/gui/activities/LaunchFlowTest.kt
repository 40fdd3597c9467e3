/*
 * Drives the app's entry screens under Robolectric against a shared test backend, from launch
 * through Google sign-in to the main screen, or to the invite, agreement or promo screen in
 * between. Each test shapes the backend's user first, then launches, taps the sign-in button and
 * waits with reach for the screen it expects. Setup therefore has to come before launch. The Host
 * is stopped after every test.
 */
package com.ixritec.common.gui.activities

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import app.settings.PrefKey
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import driver.Host
import driver.PlayStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    /**
     * The backend comes from TestBackend and is shared, so users and counters one test leaves
     * behind are still there for the next.
     */
    private val server = TestBackend.server
    private val host = Host()

    @After
    fun stop() = host.stop()

    /**
     * By default a plain LaunchActivity intent is used; a test can pass another intent to enter
     * the flow from elsewhere.
     */
    private fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java)) =
        host.start<LaunchActivity>(intent)

    /**
     * The Boolean from runUntil is asserted, so a screen that never appears fails with its simple
     * name. Pending work is then settled so the returned activity's views are ready to tap.
     */
    private fun <T : Activity> reach(type: Class<T>): T {
        assertTrue("${type.simpleName} never showed", host.runUntil { host.find(type) != null })
        host.settle()
        return host.find(type)!!
    }

    private fun signInWithGoogle() = reach(AuthorizeActivity::class.java).findViewById<Button>(R.id.auth_google_sign_in_btn).performClick()

    /** The device account, entered before, with nothing left to show on the way in. */
    private fun knownUser() = server.userOf(server.signIn(GoogleSignIn.DEVICE_ACCOUNT)).apply {
        // With both flags set, sign-in goes straight to the main screen; tests turn one back to
        // false to make its screen appear.
        agreementAccepted = true
        promoTaken = true
    }

    @Test
    fun aFirstRunSendsTheInstallReferrer() {
        PlayStore.install("utm_source=friend")
        launch()
        reach(AuthorizeActivity::class.java)
        // A first run must store the referrer, send it to the backend and clear the firstStart
        // flag.
        assertEquals("utm_source=friend", PrefKey.playReferrer.string)
        assertTrue(server.tracks.contains("utm_source=friend"))
        assertTrue(!PrefKey.firstStart.boolean)
    }

    @Test
    fun signingInLeadsToTheMainScreen() {
        val user = knownUser()
        launch()
        signInWithGoogle()
        reach(MainActivity::class.java)
        // The stored user id is the backend id in string form.
        assertEquals(user.id.toString(), app.settings.UserDataKey.userId.string)
    }

    @Test
    fun aNewUserGivesAReferralCodeAndAnEmptyOneIsRefused() {
        // nanoTime keeps the inviter's email unique, because the backend is shared between tests.
        val inviter = server.userOf(server.signIn("inviter${System.nanoTime()}@example.com"))
        // Dropping the device account's entry, keyed as "google:" plus the account, makes the next
        // sign-in create a new user, which leads to the invite screen.
        server.users().remove("google:${GoogleSignIn.DEVICE_ACCOUNT}")
        launch()
        signInWithGoogle()
        val invite = reach(InviteCodeActivity::class.java)
        invite.findViewById<Button>(R.id.confirm_button).performClick()
        // Confirming with an empty field must show a dialog and stay on the invite screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        invite.findViewById<TextView>(R.id.invite_code_input).text = inviter.refCode
        invite.findViewById<Button>(R.id.confirm_button).performClick()
        reach(AgreementActivity::class.java)
        // A valid code credits the inviter 500, and the flow goes on to the agreement.
        assertEquals(500L, inviter.balance)
    }

    @Test
    fun theAgreementIsShownAndAccepted() {
        val user = knownUser().apply { agreementAccepted = false }
        launch()
        signInWithGoogle()
        val agreement = reach(AgreementActivity::class.java)
        agreement.findViewById<TextView>(R.id.agreement_check).performClick()
        agreement.findViewById<Button>(R.id.agreement_accept_btn).performClick()
        reach(MainActivity::class.java)
        assertTrue(user.agreementAccepted)
    }

    @Test
    fun aPromoOfferIsShownAndStarted() {
        val user = knownUser().apply { promoTaken = false }
        val before = user.balance
        launch()
        signInWithGoogle()
        reach(PromoActivity::class.java).findViewById<Button>(R.id.startOffer).performClick()
        reach(MainActivity::class.java)
        // Starting the promo credits 300 and opens the offer outside the app, and host.outside
        // records that intent.
        assertEquals(before + 300, user.balance)
        assertEquals("https://offers.example/promo/1", host.outside.last().data.toString())
    }

    @Test
    fun anExpiredSessionIsRefreshed() {
        knownUser()
        // One ended session on the backend makes the session fail once, so reaching the main
        // screen shows it was refreshed.
        server.endedSessions = 1
        launch()
        signInWithGoogle()
        reach(MainActivity::class.java)
        assertEquals(0, server.endedSessions.coerceAtLeast(0))
    }

    @Test
    fun logoutClearsTheUserAndSignsOut() {
        knownUser()
        launch()
        signInWithGoogle()
        val main = reach(MainActivity::class.java)
        main.findViewById<TextView>(R.id.drawer_menu_logout_tv).performClick()
        // Exactly one live AuthorizeActivity must remain and the main screen must be finishing.
        assertTrue(host.runUntil { host.activities.count { it is AuthorizeActivity && !it.isFinishing } == 1 && main.isFinishing })
        // An absent session id counts as cleared, the same as an empty one.
        assertEquals("", PrefKey.activeSessionId.string ?: "")
        assertNull(GoogleSignIn.getLastSignedInAccount(main))
    }
}
