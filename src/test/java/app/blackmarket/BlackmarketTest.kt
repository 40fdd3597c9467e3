/*
 * Robolectric UI tests open the blackmarket screen from MainActivity's main menu, hosted by Host
 * against TestBackend. They check rolling a card, the winners and losers lists, the prompt on a
 * short balance, the top views and state restoration. Card outcomes are made certain by setting
 * the first pay system's cardChance to 0.0 or 1.0. Each step clicks a view and waits with runUntil
 * or settle before asserting.
 */
package app.blackmarket

import org.robolectric.Robolectric
import android.os.Bundle
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto
import com.ixritec.common.gui.util.views.BlackmarketPager
import android.view.ViewGroup
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.fragments.MainMenuFragment
import com.ixritec.common.gui.util.views.BlackmarketTop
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
class BlackmarketTest {
    private val server = TestBackend.server
    private val host = Host()
    private lateinit var main: MainActivity

    @After
    fun stop() {
        host.stop()
        // The server is shared, so the chance goes back to the 0.25 that NetworkProviderTest
        // asserts.
        server.paySystems[0].cardChance = 0.25
    }

    /**
     * Returns the visible fragment on top of the nav host's child stack, which tells the tests
     * which screen is showing.
     */
    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.let {
        it.fragments.lastOrNull { f -> f.isVisible }
    }

    private fun showBlackmarket() {
        main = host.start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), null))
        host.settle()
        val menu = (shown() as MainMenuFragment).binding.mainMenuView
        // The menu item appears only after loading, so the test waits for it before clicking.
        assertTrue(host.runUntil { menu.blackmarketMenuItem?.visibility == View.VISIBLE })
        menu.blackmarketMenuItem!!.performClick()
        assertTrue(host.runUntil { main.findViewById<View>(R.id.blackmarket_sv)?.visibility == View.VISIBLE })
        host.settle()
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * Rolling first asks for confirmation in an alert dialog, and its positive button performs the
     * roll.
     */
    private fun roll() {
        main.findViewById<Button>(R.id.blackmarket_roll_card_btn).performClick()
        host.settle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.settle()
    }

    @Test
    fun aCardIsRolledLostThenWonAndTheWinIsAPayout() {
        // psId 1 selects the first pay system. With 60_000, the lost roll leaves 10_000 and the
        // won roll leaves 0.
        val user = TestBackend.signIn().apply { psId = 1; balance = 60_000 }
        // A chance of 0.0 makes the first roll lose.
        server.paySystems[0].cardChance = 0.0
        showBlackmarket()
        roll()
        assertTrue(host.runUntil { text(R.id.blackmarket_roll_card_btn) == R.string.blackmarket_roll_card_lose_button_text.getString() })
        assertEquals(10_000L, user.balance)
        // After a loss, the button brings back the info block for another roll.
        main.findViewById<Button>(R.id.blackmarket_roll_card_btn).performClick()
        assertTrue(host.runUntil { main.findViewById<View>(R.id.blackmarket_info_ll).visibility == View.VISIBLE })

        // A chance of 1.0 makes the next roll win.
        server.paySystems[0].cardChance = 1.0
        roll()
        assertTrue(host.runUntil { text(R.id.blackmarket_roll_card_btn) == R.string.blackmarket_roll_card_win_button_text.getString() })
        assertEquals(0L, user.balance)
        assertEquals("SECRET_CARD", user.withdrawals.single().origin)
        // After a win, the button leads to the payouts screen.
        main.findViewById<Button>(R.id.blackmarket_roll_card_btn).performClick()
        assertTrue(host.runUntil { shown() is PayoutsFragment })
    }

    @Test
    fun theWinnersAndTheLosersListsOpen() {
        TestBackend.signIn().apply { psId = 1; balance = 60_000 }
        server.paySystems[0].cardChance = 0.0
        showBlackmarket()
        roll()
        assertTrue(host.runUntil { text(R.id.blackmarket_roll_card_btn) == R.string.blackmarket_roll_card_lose_button_text.getString() })
        main.findViewById<Button>(R.id.blackmarket_roll_card_btn).performClick()
        assertTrue(host.runUntil { main.findViewById<View>(R.id.blackmarket_top_ll).visibility == View.VISIBLE })
        // The unlucky label opens the partial list and the lucky label the full list; each is
        // checked, then closed with back.
        listOf(R.id.blackmarket_unlucky_tv_label to R.id.top_partial_view, R.id.blackmarket_lucky_tv_label to R.id.top_all_view).forEach { (label, list) ->
            main.findViewById<TextView>(label).performClick()
            assertTrue(host.runUntil { shown() is BlackmarketTopFragment })
            host.settle()
            assertEquals(View.VISIBLE, main.findViewById<BlackmarketTop>(list).visibility)
            main.onBackPressed()
            assertTrue(host.runUntil { shown() is BlackmarketFragment })
            host.settle()
        }
    }

    @Test
    fun aShortBalanceShowsWhatACardNeeds() {
        TestBackend.signIn().apply { psId = 1 }
        showBlackmarket()
        // With the default balance, the info block stays hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.blackmarket_info_ll).visibility)
        main.findViewById<Button>(R.id.blackmarket_roll_card_btn).performClick()
        host.settle()
        // When money is short, the dialog offers completing tasks instead of a roll.
        assertEquals(R.string.main_base_complete_tasks_button.getString(),
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun theTopViewsShowOnlyTheirItemsAndLeaveTheGivenListAlone() {
        TestBackend.signIn().apply { psId = 1 }
        showBlackmarket()
        val item = BlackmarketTopItemDto(null, 100.0, 1000.0, 0.1, null, 0L)
        val top = BlackmarketTop(main, null)
        top.setTopItems(listOf(item, item, item), true)
        // Three rows, and no show-more button.
        assertEquals(3, top.childCount)

        val pager = main.findViewById<BlackmarketPager>(R.id.blackmarket_top_header_pager)
        val items = listOf(item)
        pager.setItems(items)
        (pager.parent as ViewGroup).removeView(pager)
        assertEquals(listOf(item), items)
    }

    @Test
    fun anOpenTopListComesBackWhenTheAppIsRebuiltFromItsState() {
        TestBackend.signIn().apply { psId = 1 }
        showBlackmarket()
        main.findViewById<TextView>(R.id.blackmarket_lucky_tv_label).performClick()
        assertTrue(host.runUntil { shown() is BlackmarketTopFragment })
        host.settle()
        // Saves the activity's state through its Robolectric controller, then builds a fresh
        // activity from that state.
        val state = Bundle().also { host.controllerOf(main).saveInstanceState(it) }
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state)
        host.settle()
        assertEquals(View.VISIBLE, again.get().findViewById<BlackmarketTop>(R.id.top_all_view).visibility)
        // The rebuilt activity is not owned by host, so it is torn down here.
        again.pause().stop().destroy()
    }
}
