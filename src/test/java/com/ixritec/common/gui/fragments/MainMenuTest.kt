/*
 * Tests the main menu fragment: which rows the backend settings and the user's psId show, the
 * refusal of the black market for one pay system, a widget intent routed through launch and
 * sign-in, pull to refresh of the balance, and moving a row into a card and back. Config changes
 * are made on the shared backend and pulled in with AppConfigManager.updateAppConfig. The tests
 * then wait on AppConfigStore flags. Teardown clears the settings and turns streams off so the
 * next test starts from the defaults.
 */
package com.ixritec.common.gui.fragments

import androidx.core.view.children
import androidx.cardview.widget.CardView
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppConfigManager
import app.config.AppConfigStore
import com.imaylike.mncoins.R
import android.widget.Button
import app.blackmarket.PayoutsFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import driver.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import testing.TestBackend
import utils.getString

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val server = TestBackend.server
    private val host = Host()

    @After
    fun stop() {
        host.stop()
        // Settings and the streams flag live on the shared backend, so they are reset here and not
        // per test.
        server.settings.clear()
        server.streamsEnabled = false
    }

    private fun showMain(): MainActivity =
        host.start<MainActivity>(MainActivity.createIntent(RuntimeEnvironment.getApplication(), null)).also { host.settle() }

    /**
     * The cast fails if the nav host is showing a fragment other than the menu.
     */
    private fun MainActivity.menuFragment() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as MainMenuFragment

    /** The app takes the config that the backend's admin set, as its refresh timer would. */
    private fun applyConfig(done: () -> Boolean) {
        AppConfigManager.updateAppConfig()
        // The assert fails the test if the config never reaches the expected state.
        assertTrue(host.runUntil(done = done))
    }

    @Test
    fun theMenuShowsTheItemsThatTheSettingsEnable() {
        // psId 1 together with the skins setting and streams is the case in which all three rows
        // must be visible.
        val user = TestBackend.signIn().apply { psId = 1 }
        server.settings["showSkinsScreen"] = true
        server.streamsEnabled = true
        applyConfig { AppConfigStore.rewardedEnabled && AppConfigStore.isTwitchEnabled }
        val main = showMain()
        val menu = main.menuFragment().binding.mainMenuView
        assertTrue(host.runUntil { menu.skinsMenuItem?.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, menu.cybersportMenuItem?.visibility)
        assertEquals(View.VISIBLE, menu.blackmarketMenuItem?.visibility)
        assertTrue(main.findMenuItem(R.id.nav_cashback).isVisible)

        server.settings["showSkinsScreen"] = false
        // A null cashbackConfig is what must hide the cashback drawer item.
        server.settings["cashbackConfig"] = null
        server.streamsEnabled = false
        // psId moves from 1 to 3 along with the settings, and all rows must then be hidden.
        user.psId = 3
        applyConfig { !AppConfigStore.rewardedEnabled && !AppConfigStore.isTwitchEnabled }
        // The session is refreshed after the config, so the user's new psId also reaches the menu.
        session.Session.refresh()
        assertTrue(host.runUntil { menu.skinsMenuItem?.visibility == View.GONE })
        assertEquals(View.GONE, menu.cybersportMenuItem?.visibility)
        assertEquals(View.GONE, menu.blackmarketMenuItem?.visibility)
        assertTrue(!main.findMenuItem(R.id.nav_cashback).isVisible)
    }

    @Test
    fun theBlackmarketIsRefusedForAPaySystemThatNeedsAGameName() {
        // psId 2 is the pay system this test expects the black market to refuse.
        TestBackend.signIn().apply { psId = 2 }
        val main = showMain()
        val menu = main.menuFragment().binding.mainMenuView
        assertTrue(host.runUntil { menu.blackmarketMenuItem?.visibility == View.VISIBLE })
        menu.blackmarketMenuItem!!.performClick()
        host.settle()
        // The refusal is an error-label dialog, and the menu fragment stays visible behind it.
        assertEquals(R.string.main_base_error_label.getString(), org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(main.menuFragment().isVisible)
    }

    @Test
    fun aWidgetsIntentOpensItsScreen() {
        server.userOf(server.signIn(GoogleSignIn.DEVICE_ACCOUNT)).apply { agreementAccepted = true; promoTaken = true }
        // The payouts intent goes to LaunchActivity, so it still passes through sign-in before
        // PayoutsFragment is shown.
        host.start<LaunchActivity>(MainActivity.createPayoutsIntent(RuntimeEnvironment.getApplication()))
        assertTrue(host.runUntil { host.find(AuthorizeActivity::class.java) != null })
        host.settle()
        host.find(AuthorizeActivity::class.java)!!.findViewById<Button>(R.id.auth_google_sign_in_btn).performClick()
        assertTrue(host.runUntil {
            host.find(MainActivity::class.java)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment is PayoutsFragment
        })
    }

    @Test
    fun pullingToRefreshShowsTheNewBalance() {
        val user = TestBackend.signIn()
        val main = showMain()
        val balance = main.findViewById<TextView>(R.id.balance_text)
        // A raw balance of 0 reads "0.0", and after a 1250 credit it reads "12.5", so the label
        // shows the raw value divided by 100.
        assertEquals("0.0", balance.text.toString())
        server.credit(user, 1250, "Task")
        pull(main.findViewById(R.id.swipe_refresh))
        assertTrue(host.runUntil { balance.text.toString() == "12.5" })
    }

    /** What a pull does once its spinner has settled, which needs drawn frames that Robolectric doesn't make. */
    private fun pull(view: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun aMenuRowMovesIntoACardAndOutAgain() {
        TestBackend.signIn()
        val item = showMain().menuFragment().binding.mainMenuView.accountMenuItem
        val style = item.style
        val before = item.children.map { it.javaClass }.toList()
        // Flipping isInsideCard must add a CardView exactly when the row goes inside a card.
        // Restoring the style must bring back the same child classes in the same order.
        item.style = style.copy(isInsideCard = !style.isInsideCard)
        assertEquals(!style.isInsideCard, item.children.any { it is CardView })
        item.style = style
        assertEquals(before, item.children.map { it.javaClass }.toList())
    }
}
