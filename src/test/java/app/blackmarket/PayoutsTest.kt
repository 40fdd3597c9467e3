/*
 * Drives the payouts screen of MainActivity through Host against the shared TestBackend. Each test
 * seeds the signed-in user's withdrawals, opens the screen from the navigation drawer with
 * showPayouts, and then reads rows of the payouts RecyclerView. showPayouts must run before list,
 * row or confirmDialog, because those read the lateinit main that it sets. Host is stopped after
 * every test.
 */
package app.blackmarket

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocalizedStrings
import backend.StandInBackend
import com.google.android.material.navigation.NavigationView
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.base.PagingAdapter
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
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
import standin.StandInScreen
import testing.TestBackend
import withdrawal.form.WithdrawalFragment

@RunWith(RobolectricTestRunner::class)
class PayoutsTest {
    private val server = TestBackend.server
    private val host = Host()
    private lateinit var main: MainActivity

    @After
    fun stop() = host.stop()

    /**
     * Builds a backend record on the first of the server's pay systems, stamped with the current
     * time. codeState defaults to EMPTY and notReady and code default to null, so callers name
     * only what a row's state needs.
     */
    private fun withdrawal(id: Long, state: String, codeState: String = "EMPTY", notReady: String? = null, code: String? = null) =
        StandInBackend.Withdrawal(id, server.paySystems[0], "gamer", 5, state, notReady, codeState, code, System.currentTimeMillis())

    private fun showPayouts() {
        main = host.start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), null))
        host.settle()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_payouts, 0)
        // The first page has loaded once the PagingAdapter holds items. The casts and calls are
        // nullable, so a list or adapter that isn't there yet keeps the wait going instead of
        // throwing.
        assertTrue(host.runUntil { (list()?.adapter as PagingAdapter<*, *>?)?.items?.isNotEmpty() == true })
        host.settle()
    }

    private fun list() = main.findViewById<RecyclerView>(R.id.payouts_recycler_view)

    /**
     * Scrolling and then settling lets the RecyclerView lay out and bind the row. Without that,
     * findViewHolderForAdapterPosition returns null for a position that isn't laid out, and the !!
     * throws.
     */
    private fun row(position: Int): View {
        list().scrollToPosition(position)
        host.settle()
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * isShown is true only when the view and every ancestor up to the window are visible, so a
     * button hidden through its parent counts as not shown.
     */
    private fun View.shows(id: Int) = findViewById<View>(id).isShown

    private fun View.code() = findViewById<TextView>(R.id.code_string_tv).text.toString()

    /**
     * Settling first lets the dialog opened by the previous click be created before
     * getLatestAlertDialog reads it.
     */
    private fun confirmDialog() {
        host.settle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun eachRowShowsWhatItsStateAllows() {
        // The list holds one row more than the three records. Row 0, with only receive_code_btn
        // shown, comes before them, and the records follow in the order added: 9003, then 9002,
        // then 9001.
        TestBackend.signIn().apply { balance = 100_000 }.withdrawals.addAll(listOf(withdrawal(9003, "PROCESSED", "TAKEN", code = "ABCD-1234"),
            withdrawal(9002, "PROCESSED", "GIVEN", code = "EFGH-5678"), withdrawal(9001, "NOT_READY", notReady = "GAME_UID_NOT_DEFINED")))
        showPayouts()
        val buttons = listOf(R.id.receive_code_btn, R.id.get_code_btn, R.id.confirmCodeButton, R.id.copy_code_btn, R.id.withdraw_help_iv)
        // Each pair gives the shown flags in the order of buttons, then the code text. For
        // example, row 1 is TAKEN record 9003: it shows confirm and copy and the text ABCD-1234.
        // Row 2 is GIVEN record 9002: it shows only get_code_btn and no text, even though it has a
        // code.
        val expected = listOf(
            listOf(true, false, false, false, false) to "",
            listOf(false, false, true, true, false) to "ABCD-1234",
            listOf(false, true, false, false, false) to "",
            listOf(false, false, false, false, true) to "",
        )
        expected.forEachIndexed { position, (shown, code) ->
            val row = row(position)
            // Comparing the whole flag list at once puts the row's position in the failure
            // message.
            assertEquals("row $position", shown, buttons.map { row.shows(it) })
            assertEquals("row $position", code, row.code())
        }
    }

    @Test
    fun theListLoadsTheNextPageAtItsEnd() {
        val user = TestBackend.signIn()
        // Sixty records, with ids from 8060 down to 8001, more than one page holds.
        user.withdrawals.addAll((60 downTo 1).map { withdrawal(8000L + it, "PROCESSED", "GIVEN") })
        showPayouts()
        // 51 items means the first page holds 50 records plus the extra first row.
        assertEquals(51, list().adapter!!.itemCount)
        // Binding row 49, the last record of the first page, is what leads the list to request the
        // next page. The full list is 61 items: 60 records and the extra row.
        row(49)
        assertTrue(host.runUntil { list().adapter!!.itemCount == 61 })
        // The last item is 8001, so the second page is appended after the first, in the order the
        // records were added.
        assertEquals(8001L, (list().adapter as PagingAdapter<*, *>).items.map { (it as WithdrawalDto).id }.last())
    }

    @Test
    fun aVideoGetsACodeThatIsTakenThenActivated() {
        // The user starts with no withdrawals, so row 0 is the receive row.
        val user = TestBackend.signIn().apply { balance = 60_000; psId = 1 }
        showPayouts()
        row(0).findViewById<View>(R.id.receive_code_btn).performClick()
        confirmDialog()
        // Confirming leads to AdUnitActivity. Clicking the view tagged COMPLETED counts as a
        // watched video.
        assertTrue(host.runUntil { host.find(AdUnitActivity::class.java) != null })
        host.find(AdUnitActivity::class.java)!!.window.decorView.findViewWithTag<View>(StandInScreen.Outcome.COMPLETED).performClick()
        // After the video a withdrawal exists on the backend, and row 0 offers get_code_btn for
        // it.
        assertTrue(host.runUntil { user.withdrawals.isNotEmpty() && row(0).shows(R.id.get_code_btn) })
        row(0).findViewById<View>(R.id.get_code_btn).performClick()
        assertTrue(host.runUntil { row(0).shows(R.id.confirmCodeButton) })
        // single() also checks that the flow created exactly one withdrawal.
        val code = user.withdrawals.single().code!!
        assertEquals(code, row(0).code())
        row(0).findViewById<View>(R.id.confirmCodeButton).performClick()
        confirmDialog()
        // Activation is checked on both sides: the backend state is ACTIVATED and the row has
        // dropped its confirm button, but the next line shows the code still displayed.
        assertTrue(host.runUntil { user.withdrawals.single().codeState == "ACTIVATED" && !row(0).shows(R.id.confirmCodeButton) })
        assertEquals(code, row(0).code())
    }

    @Test
    fun aPayoutThatIsNotReadyExplainsWhyAndLeadsToTheAccount() {
        TestBackend.signIn().withdrawals.add(withdrawal(9100, "NOT_READY", notReady = "GAME_UID_NOT_DEFINED"))
        showPayouts()
        // The newest payout not being ready is told at once.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog appears from showPayouts alone, without a row click. Its message is the one
        // LocalizedStrings gives for GAME_UID_NOT_DEFINED.
        assertEquals(LocalizedStrings.specifyUsernameMessage(), shadowOf(dialog).message.toString())
        // The neutral button leads to navigation; success means WithdrawalFragment is the primary
        // navigation fragment under nav_host_fragment.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        assertTrue(host.runUntil {
            main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment is WithdrawalFragment
        })
    }

    @Test
    fun aPayoutOnItsWayShowsTheDateItWasMade() {
        TestBackend.signIn().withdrawals.add(withdrawal(9300, "READY"))
        showPayouts()
        val time = row(0).findViewById<TextView>(R.id.processed_time_tv).text.toString()
        // The record's time is System.currentTimeMillis(). Requiring text that isn't all digits
        // shows that a formatted date is displayed rather than the raw millisecond count.
        assertTrue(time, time.isNotEmpty() && !time.all { it.isDigit() })
    }

    @Test
    fun aRowShowsOnlyItsOwnCodeAfterScrolling() {
        // Even ids carry a code and odd ids carry none, so neighbouring rows differ and recycled
        // view holders pass between the two kinds.
        TestBackend.signIn().withdrawals.addAll((40 downTo 1).map { withdrawal(7000L + it, "PROCESSED", "TAKEN", code = if (it % 2 == 0) "CODE-$it" else null) })
        showPayouts()
        (39 downTo 0).forEach { position ->
            val row = row(position)
            // While scrolling back up from the end, the copy button must be shown exactly when the
            // bound row shows code text. A reused holder that kept the previous row's button would
            // fail here.
            assertEquals("row $position", row.code().isNotEmpty(), row.shows(R.id.copy_code_btn))
        }
    }
}
