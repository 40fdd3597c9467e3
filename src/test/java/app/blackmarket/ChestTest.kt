/*
 * Robolectric UI tests open the chest from the main menu and check a free chest after a rewarded
 * video, refusal on a short balance, and refusal when a chest is opened too soon. watchVideo waits
 * for the ad activity, then taps the view tagged with StandInScreen's COMPLETED outcome.
 */
package app.blackmarket

import android.view.View
import android.widget.TextView
import app.localization.LocalizedStrings
import app.localization2.AppUtils.formatDecimalCount
import app.settings.UserDataKey
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.fragments.MainMenuFragment
import com.unity3d.services.ads.adunit.AdUnitActivity
import driver.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandInScreen
import testing.TestBackend
import utils.getString

@RunWith(RobolectricTestRunner::class)
class ChestTest {
    private val host = Host()
    private lateinit var main: MainActivity

    @After
    fun stop() = host.stop()

    private fun showChest() {
        main = host.start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), null))
        host.settle()
        // Here the menu is reached as the nav host's primary navigation fragment.
        val menu = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as MainMenuFragment
        menu.binding.mainMenuView.chestMenuItem.performClick()
        // info_layout becoming visible marks the chest screen as loaded.
        assertTrue(host.runUntil { main.findViewById<View>(R.id.info_layout)?.visibility == View.VISIBLE })
        host.settle()
    }

    private fun tapChest() = main.findViewById<View>(R.id.chest_switcher).performClick()

    private fun watchVideo() {
        assertTrue(host.runUntil { host.find(AdUnitActivity::class.java) != null })
        host.find(AdUnitActivity::class.java)!!.window.decorView.findViewWithTag<View>(StandInScreen.Outcome.COMPLETED).performClick()
    }

    @Test
    fun aFreeChestOpensAfterAVideoAndItsPrizeReachesTheBalance() {
        val user = TestBackend.signIn()
        showChest()
        tapChest()
        watchVideo()
        // The server sets lastChest when a chest opens.
        assertTrue(host.runUntil { user.lastChest > 0 })
        host.settle()
        // The client's stored balance matches the server's after the prize.
        assertEquals(user.balance, UserDataKey.balance.longOrNull)
        // The balance text shows the scaled, formatted amount.
        assertEquals(formatDecimalCount(LocalizedStrings.scaleAmount(user.balance, 1)), main.findViewById<TextView>(R.id.balance_text).text.toString())
        // Opening the free chest schedules the next free one in the future.
        assertTrue(user.freeChestAt > System.currentTimeMillis())
    }

    @Test
    fun aChestIsRefusedWhenTheBalanceIsShort() {
        // Pushing the free chest out of reach makes the tap a paid one, which a zero balance
        // cannot cover.
        val user = TestBackend.signIn().apply { freeChestAt = Long.MAX_VALUE }
        showChest()
        tapChest()
        host.settle()
        // The refusal comes as a toast without a video, and lastChest stays 0.
        assertEquals(LocalizedStrings.chestNotEnoughMoneyError(), ShadowToast.getTextOfLatestToast())
        assertEquals(0L, user.lastChest)
    }

    @Test
    fun aChestTriedTooFastIsRefused() {
        // A lastChest one minute ahead makes the server refuse the chest as too fast.
        val user = TestBackend.signIn().apply { lastChest = System.currentTimeMillis() + 60_000 }
        showChest()
        tapChest()
        watchVideo()
        assertTrue(host.runUntil { ShadowToast.getTextOfLatestToast() == R.string.chest_too_fast_error_message.getString() })
        // No prize arrives, so the balance stays 0.
        assertEquals(0L, user.balance)
    }
}
