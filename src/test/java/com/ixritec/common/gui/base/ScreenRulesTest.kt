/*
 * Checks behaviour the screens inside MainActivity share: answers are applied only while a screen
 * is resumed, history loads in pages of 20, an offline tap shows a no-internet dialog that
 * retries, and each account refusal opens its own dialog. Screens are opened by firing navigation
 * drawer actions. They are read back through the nav host's primary fragment and the PagingAdapter
 * of the history RecyclerView. Each test signs in through TestBackend before the main screen is
 * shown.
 */
package com.ixritec.common.gui.base

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocalizedStrings
import com.google.android.material.navigation.NavigationView
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import driver.Host
import offerwall.OfferwallFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import session.Session
import testing.TestBackend
import text.TextFormatter
import utils.getString

/**
 * The rules that every screen rests on, through the main menu and the history screen.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenRulesTest {
    private val server = TestBackend.server
    private val host = Host()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = host.stop()

    /**
     * Settling after start lets the first loads finish before a test reads any view.
     */
    private fun showMain(): MainActivity = host.start<MainActivity>(MainActivity.createIntent(app, null)).also { host.settle() }

    private fun MainActivity.open(destination: Int) {
        // performIdentifierAction with flags 0 runs the drawer item's action as a tap would.
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(destination, 0)
    }

    private fun MainActivity.shownFragment() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Counts the rows loaded into the adapter, not the rows drawn; the cast throws if the list
     * holds another adapter type.
     */
    private fun MainActivity.historyRows() = (findViewById<RecyclerView>(R.id.events_history_rv).adapter as PagingAdapter<*, *>).items.size

    @Test
    fun aScreenAppliesItsAnswersOnlyWhileShown() {
        val user = TestBackend.signIn()
        repeat(5) { server.credit(user, 100, "Task $it") }
        val main = showMain()
        // History is opened while paused, so its answer arrives with the screen hidden. Zero rows
        // shows it was held back, and after resume all 5 appear.
        host.controllerOf(main).pause()
        main.open(R.id.nav_history)
        host.settle()
        assertEquals(0, main.historyRows())
        host.controllerOf(main).resume()
        assertTrue(host.runUntil { main.historyRows() == 5 })
    }

    @Test
    fun theHistoryAsksForTheNextPageAtTheEndOfItsList() {
        val user = TestBackend.signIn()
        repeat(30) { server.credit(user, 100, "Task $it") }
        val main = showMain()
        main.open(R.id.nav_history)
        // Of 30 entries the first page holds 20. The extra settle checks that no second page is
        // fetched until the list is scrolled.
        assertTrue(host.runUntil { main.historyRows() == 20 })
        host.settle()
        assertEquals(20, main.historyRows())
        // Index 19 is the last loaded row, and reaching it must fetch the remaining 10, for 30 in
        // total.
        main.findViewById<RecyclerView>(R.id.events_history_rv).scrollToPosition(19)
        assertTrue(host.runUntil { main.historyRows() == 30 })
    }

    @Test
    fun offlineTheNoInternetDialogRetries() {
        TestBackend.signIn()
        val main = showMain()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The original network info is kept so it can be restored before the retry, letting the
        // retry succeed.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.findViewById<Button>(R.id.offers_button).performClick()
        host.settle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(R.string.main_base_no_internet_message.getString(), shadowOf(dialog).message.toString())
        shadowOf(connectivity).setActiveNetworkInfo(online)
        // The positive button repeats the tap. With the network back, the offerwall opens and the
        // dialog closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(host.runUntil { main.shownFragment() is OfferwallFragment })
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun eachRefusalOpensTheDialogOfItsType() {
        val user = TestBackend.signIn()
        val main = showMain()
        // One hour ahead, so the temporary ban has an end time in the future to format.
        val until = System.currentTimeMillis() + 3_600_000
        val cases = listOf(
            Triple("ACCOUNT_LIMIT", null, LocalizedStrings.accountsLimitExceededMessage()),
            Triple("ACCOUNT_BANNED", null, LocalizedStrings.accountBanMessage()),
            Triple("FRAUD_ALERT", until, LocalizedStrings.accountTemporaryBanMessage(until)),
            Triple("EMULATOR_DETECTED", null, LocalizedStrings.deviceNotSupportedMessage()),
        )
        for ((type, expireTime, message) in cases) {
            user.blockedAs = type
            user.blockedUntil = expireTime
            // Each case reuses the same activity, so a new dialog is detected by identity against
            // the previous latest one.
            val before = ShadowAlertDialog.getLatestAlertDialog()
            Session.refresh()
            assertTrue(type, host.runUntil { ShadowAlertDialog.getLatestAlertDialog() !== before })
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The expected message goes through TextFormatter, matching the formatted text the
            // dialog shows.
            assertEquals(type, TextFormatter.format(message).toString(), shadowOf(dialog).message.toString())
            // A ban leaves the app; a limit only informs.
            val exit = R.string.main_base_exit.getString()
            // Every type but ACCOUNT_LIMIT, EMULATOR_DETECTED included, must carry the exit label
            // on its positive button.
            assertEquals(type, type != "ACCOUNT_LIMIT", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text == exit)
        }
    }
}
