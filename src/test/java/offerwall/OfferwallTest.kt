/*
 * Tests the main screen's offerwall list and its video button against TestBackend.server. The
 * provider settings on the server decide which wall buttons appear. Each test must set those
 * settings and sign in before showMain, because the screen reads them when it opens. A wall that
 * opens shows StandInScreen, and one that fails is removed from the list. stop() clears the
 * settings so the next test starts with none.
 */
package offerwall

import android.widget.Button
import android.widget.LinearLayout
import app.config.AppConfigManager
import app.config.AppConfigStore
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import com.tapjoy.TJPrivacyPolicy
import com.tapjoy.TJStatus
import com.tapjoy.Tapjoy
import com.unity3d.services.ads.adunit.AdUnitActivity
import driver.Host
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
import standin.StandInScreen
import testing.TestBackend
import utils.getString

@RunWith(RobolectricTestRunner::class)
class OfferwallTest {
    private val server = TestBackend.server
    private val host = Host()

    @After
    fun stop() {
        host.stop()
        server.settings.clear()
    }

    private fun showMain(): MainActivity =
        host.start<MainActivity>(MainActivity.createIntent(RuntimeEnvironment.getApplication(), null)).also { host.settle() }

    /**
     * The test waits for the list view to exist, then settles so its buttons are filled before
     * they are read.
     */
    private fun MainActivity.openOfferwall(): List<Button> {
        findViewById<Button>(R.id.offers_button).performClick()
        assertTrue(host.runUntil { findViewById<LinearLayout>(R.id.offerwall_list) != null })
        host.settle()
        return walls()
    }

    private fun MainActivity.walls(): List<Button> = findViewById<LinearLayout>(R.id.offerwall_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) as Button }
    }

    @Test
    fun theOfferwallListsTheWallsThatTheSettingsEnableAndEachOpens() {
        // Three providers are given, but ADGATE has no keys and gets no button. TAPJOY shows as
        // diamond and FYBER as silver, in that order.
        server.settings["providers"] = mapOf("TAPJOY" to mapOf("sdkKey" to "k"), "FYBER" to mapOf("appId" to "1"),
            "ADGATE" to emptyMap<String, String>())
        TestBackend.signIn()
        val main = showMain()
        val walls = main.openOfferwall()
        assertEquals(listOf(R.string.offerwalls_diamond_tasks, R.string.offerwalls_silver_tasks).map { it.getString() }, walls.map { it.text.toString() })
        walls.forEach { wall ->
            wall.performClick()
            // The wall's label is the failure message, so a failing assertion names the wall that
            // did not open.
            assertTrue(wall.text.toString(), host.runUntil { host.find(StandInScreen::class.java) != null })
            host.find(StandInScreen::class.java)!!.onBackPressed()
            host.settle()
        }
    }

    @Test
    fun aWallThatFailsToOpenIsLeftOut() {
        // PRIVONOR is given an empty appKey.
        server.settings["providers"] = mapOf("TAPJOY" to mapOf("sdkKey" to "k"), "PRIVONOR" to mapOf("appKey" to "", "appId" to "1"))
        TestBackend.signIn()
        val main = showMain()
        val privonor = main.openOfferwall().single { it.text == R.string.offerwalls_emerald_tasks.getString() }
        privonor.performClick()
        host.settle()
        assertEquals(null, host.find(StandInScreen::class.java))
        // After the failed open, only the TAPJOY (diamond) button is left.
        assertEquals(listOf(R.string.offerwalls_diamond_tasks.getString()), main.walls().map { it.text.toString() })
    }

    @Test
    fun anotherUserLogsTheWallsInAgain() {
        val first = TestBackend.signIn()
        showMain()
        // Once the screen is up, Tapjoy is logged in with the user's id as text.
        assertTrue(host.runUntil { Tapjoy.userId == first.id.toString() })
        // With no consent given, the user is still subject to GDPR.
        assertEquals(TJStatus.TRUE, TJPrivacyPolicy.getInstance().subjectToGDPR)
        val second = TestBackend.signIn()
        // A session refresh is what logs the walls in again with the second user.
        Session.refresh()
        assertTrue(host.runUntil { Tapjoy.userId == second.id.toString() })
    }

    @Test
    fun theVideoButtonPlaysAVideoAndHearsHowItEnded() {
        // The tip flag must be on before the screen opens, or the video button is never enabled.
        AppConfigManager.updateAppConfig()
        assertTrue(host.runUntil { AppConfigStore.isTipEnabled })
        TestBackend.signIn()
        val main = showMain()
        val video = main.findViewById<Button>(R.id.VideoButton)
        assertTrue(host.runUntil { video.isEnabled })
        video.performClick()
        // The button is disabled as soon as it is clicked, before the video opens.
        assertTrue(!video.isEnabled)
        assertTrue(host.runUntil { host.find(AdUnitActivity::class.java) != null })
        // The outcome buttons are found by their tag, here the skipped one.
        host.find(AdUnitActivity::class.java)!!.window.decorView.findViewWithTag<Button>(StandInScreen.Outcome.SKIPPED).performClick()
        // A skipped video is told for a while; the next one loads meanwhile.
        assertTrue(host.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals(R.string.main_ad_waiting_message.getString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(host.runUntil { video.isEnabled })
        // The waiting dialog closes by itself once the next video is ready.
        assertTrue(host.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == false })
    }
}
