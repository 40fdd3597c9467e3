/*
 * Walks the remaining drawer and menu screens of MainActivity: balance history and its filter, the
 * invite code, support mail, FAQ, the agreement page, bonus codes, cashback, cybersport and skins.
 * Each test signs in through TestBackend, calls showMain to fill main, then opens a screen by
 * firing a drawer action and settling. Results are read from views, from the backend's user, or
 * from host.outside, which records intents that leave the app. Teardown clears backend settings
 * and streams so config-driven rows start hidden.
 */
package com.ixritec.common.gui.screens

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.blackmarket.UserTermsFragment
import app.config.AppConfigManager
import app.config.AppConfigStore
import com.google.android.material.navigation.NavigationView
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.base.PagingAdapter
import com.ixritec.common.gui.fragments.MainMenuFragment
import com.ixritec.common.network.models.others.EventDto
import com.ixritec.common.network.models.others.KindType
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
import skins.SkinsFragment
import testing.TestBackend
import utils.getString

/**
 * The screens of the drawer and the menu that the other tests leave out.
 */
@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {
    private val server = TestBackend.server
    private val host = Host()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by showMain; the helpers below read it, so calling them first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @After
    fun stop() {
        host.stop()
        server.settings.clear()
        server.streamsEnabled = false
    }

    private fun showMain() {
        main = host.start(MainActivity.createIntent(app, null))
        host.settle()
    }

    /**
     * Nullable because the nav host may not have a primary fragment yet.
     */
    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    private fun open(destination: Int) {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(destination, 0)
        host.settle()
    }

    /**
     * The view type comes from the call site, so asking for the wrong type fails when the result
     * is used.
     */
    private fun <T : View> view(id: Int): T = main.findViewById(id)

    @Test
    fun theBalanceOpensTheHistoryOfBalanceChanges() {
        val user = TestBackend.signIn()
        server.credit(user, 500, "Task")
        // An entry with a null kind is added in front of the credited income. The starting filter
        // shows only the income, and spinner position 0 shows both.
        user.history.add(0, mapOf("message" to "Notice", "date" to 0L, "count" to 1, "amount" to 0L, "kind" to null))
        showMain()
        // Tapping the balance progress view opens the history screen.
        view<View>(R.id.balance_progress).performClick()
        assertTrue(host.runUntil { (view<RecyclerView>(R.id.events_history_rv)?.adapter as PagingAdapter<*, *>?)?.items?.isNotEmpty() == true })
        val events = (view<RecyclerView>(R.id.events_history_rv).adapter as PagingAdapter<*, *>).items.map { it as EventDto }
        assertEquals(listOf(KindType.INCOME), events.map { it.kind })
        view<Spinner>(R.id.events_history_spinner).setSelection(0)
        host.settle()
        assertEquals(2, (view<RecyclerView>(R.id.events_history_rv).adapter as PagingAdapter<*, *>).items.size)
    }

    @Test
    fun theInviteCodeIsCopiedAndShared() {
        val user = TestBackend.signIn()
        showMain()
        open(R.id.nav_invite)
        assertEquals(user.refCode, view<TextView>(R.id.tv_invite_code).text.toString())
        // Tapping the code's layout must put the same code on the clipboard as its first item.
        view<View>(R.id.layout_invite_code).performClick()
        assertEquals(user.refCode, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        view<View>(R.id.btn_invite_share).performClick()
        host.settle()
        val share = host.outside.last()
        // The share may be sent directly or wrapped in a chooser, so both actions pass.
        assertTrue(Intent.ACTION_SEND == share.action || Intent.ACTION_CHOOSER == share.action)
    }

    @Test
    fun helpWritesToSupport() {
        TestBackend.signIn()
        showMain()
        open(R.id.nav_support)
        view<EditText>(R.id.support_input).setText("Where are my coins?")
        view<Button>(R.id.send_email_button).performClick()
        host.settle()
        val mail = host.outside.last()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The typed question must end up in the mail body as EXTRA_TEXT.
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Where are my coins?"))
    }

    @Test
    fun theFaqExpandsAnAnswerAndFollowsALink() {
        TestBackend.signIn()
        showMain()
        open(R.id.nav_faq)
        val list = view<RecyclerView>(R.id.faq_rv)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Answers start collapsed, and a tap on the row expands its sub_item.
        assertEquals(View.GONE, first.findViewById<View>(R.id.sub_item).visibility)
        first.performClick()
        host.settle()
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.sub_item).visibility)
        // The privacy link is counted as the second-to-last item, so the test holds whatever the
        // list's length.
        val privacy = list.adapter!!.itemCount - 2
        // Scrolling first makes the row bound; findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        list.scrollToPosition(privacy)
        host.settle()
        list.findViewHolderForAdapterPosition(privacy)!!.itemView.performClick()
        assertTrue(host.runUntil { shown() is UserTermsFragment })
        host.settle()
        // The privacy page is loaded from the backend url with "privacy-policy" appended.
        assertEquals("${server.url}privacy-policy", shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun theAgreementLoadsAndItsMailLinkWritesToSupport() {
        TestBackend.signIn()
        showMain()
        open(R.id.nav_user_agreement)
        val web = view<WebView>(R.id.web_view)
        assertEquals("${server.url}agreement", shadowOf(web).lastLoadedUrl)
        // The page's client is called directly with a mailto link, as a tap inside the page would
        // be, and it must hand the link off as a SENDTO intent.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "mailto:support@mail.example?subject=agreement")
        host.settle()
        assertEquals(Intent.ACTION_SENDTO, host.outside.last().action)
    }

    @Test
    fun aValidBonusCodeCreditsTheBalanceAndAnInvalidOneIsRefused() {
        val user = TestBackend.signIn()
        showMain()
        open(R.id.nav_enter_code)
        // An invalid code must bring up the invalid-code dialog, which is dismissed before the
        // valid code is tried.
        view<EditText>(R.id.enter_code_input).setText("NOPE")
        view<Button>(R.id.enter_code_send_btn).performClick()
        assertTrue(host.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals(R.string.enter_code_bonus_code_invalid_message.getString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        view<EditText>(R.id.enter_code_input).setText("WELCOME")
        view<Button>(R.id.enter_code_send_btn).performClick()
        // A valid code must bring the balance to exactly 500.
        assertTrue(host.runUntil { user.balance == 500L })
    }

    @Test
    fun cashbackShowsItsProgressAndTakesTheReward() {
        val user = TestBackend.signIn()
        showMain()
        open(R.id.nav_cashback)
        // Waiting for the button to have text means the cashback state has loaded before the first
        // tap starts cashback.
        assertTrue(host.runUntil { view<Button>(R.id.cashback_action_btn).text.isNotEmpty() })
        view<Button>(R.id.cashback_action_btn).performClick()
        assertTrue(host.runUntil { user.cashbackRunning })
        // Three credits of 1000 go straight to the backend. Leaving for the main menu and coming
        // back makes the screen load the new state, so the button shows the take label.
        repeat(3) { server.credit(user, 1_000, "Task") }
        open(R.id.nav_main_menu)
        open(R.id.nav_cashback)
        assertTrue(host.runUntil { view<Button>(R.id.cashback_action_btn).text == app.getString(R.string.cashback_take_button) })
        val before = user.balance
        view<Button>(R.id.cashback_action_btn).performClick()
        assertTrue(host.runUntil { user.balance > before })
        // Taking the reward must raise the balance and end the running cashback.
        assertTrue(!user.cashbackRunning)
    }

    @Test
    fun cybersportListsTheStreamsAndTheTopAndStartsAStream() {
        val user = TestBackend.signIn()
        server.streamsEnabled = true
        // Streams are enabled and the config is refreshed before the main screen is shown, so the
        // cybersport row can appear.
        AppConfigManager.updateAppConfig()
        assertTrue(host.runUntil { AppConfigStore.isTwitchEnabled })
        showMain()
        val menu = (shown() as MainMenuFragment).binding.mainMenuView
        assertTrue(host.runUntil { menu.cybersportMenuItem?.visibility == View.VISIBLE })
        menu.cybersportMenuItem!!.performClick()
        // The backend offers two streams, and the top list must have at least two rows.
        assertTrue(host.runUntil { view<android.widget.LinearLayout>(R.id.cybersport_streams)?.childCount == 2 })
        assertTrue(view<android.widget.LinearLayout>(R.id.cybersport_top).childCount >= 2)
        view<Button>(R.id.cybersport_start_btn).performClick()
        // Starting a stream records it on the user and hides the start button.
        assertTrue(host.runUntil { user.stream != null && view<Button>(R.id.cybersport_start_btn).visibility == View.GONE })
    }

    @Test
    fun skinsOpensItsScreen() {
        TestBackend.signIn()
        server.settings["showSkinsScreen"] = true
        // Same order as cybersport: the setting is applied and the config awaited before the menu
        // is shown.
        AppConfigManager.updateAppConfig()
        assertTrue(host.runUntil { AppConfigStore.rewardedEnabled })
        showMain()
        val menu = (shown() as MainMenuFragment).binding.mainMenuView
        assertTrue(host.runUntil { menu.skinsMenuItem?.visibility == View.VISIBLE })
        menu.skinsMenuItem!!.performClick()
        assertTrue(host.runUntil { shown() is SkinsFragment })
    }
}
