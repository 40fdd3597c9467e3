/*
 * Tests the account screen reached from the navigation drawer: its pay-system spinner and its
 * game-name save. signIn returns the server's record of the user, so the tests read psId and
 * gameName on it to see what the screen sent. showAccount must run before spinner() or name(),
 * because it sets main.
 */
package withdrawal.form

import android.app.AlertDialog
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import app.localization.LocalizedStrings
import com.google.android.material.navigation.NavigationView
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import driver.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import session.Session
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val host = Host()
    private lateinit var main: MainActivity

    @After
    fun stop() = host.stop()

    private fun showAccount() {
        main = host.start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), null))
        host.settle()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_account, 0)
        // The spinner is filled asynchronously. The test waits until it has more than one entry.
        assertTrue(host.runUntil { main.findViewById<Spinner>(R.id.paysystemSpinner)?.adapter?.count ?: 0 > 1 })
        host.settle()
    }

    private fun spinner() = main.findViewById<Spinner>(R.id.paysystemSpinner)

    private fun name() = main.findViewById<EditText>(R.id.userNameEt)

    @Test
    fun thePaySystemAndTheGameNameAreSaved() {
        val user = TestBackend.signIn().apply { psId = 1 }
        showAccount()
        // The item id matches psId, so the stored 1 is preselected.
        assertEquals(1L, spinner().selectedItemId)
        spinner().setSelection(2)
        // Choosing another pay system reaches the server at once, before anything is saved, and
        // enables the save button.
        assertTrue(host.runUntil { user.psId == 2L && main.findViewById<Button>(R.id.startLoginBtn).isEnabled })
        name().setText("Gamer1")
        main.findViewById<Button>(R.id.startLoginBtn).performClick()
        host.settle()
        // Saving asks for confirmation, and the name is sent only after the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(host.runUntil { user.gameName == "Gamer1" })
        host.settle()
        // Saving leaves the choice as it is, on the screen and on the server.
        assertEquals(2L, spinner().selectedItemId)
        assertEquals(2L, user.psId)
        // After a refresh from the server, both the choice and the name are still shown.
        Session.refresh()
        host.settle()
        assertEquals(2L, spinner().selectedItemId)
        assertEquals("Gamer1", name().text.toString())
    }

    @Test
    fun anEmptyGameNameIsRefused() {
        val user = TestBackend.signIn().apply { psId = 2 }
        showAccount()
        // Saving with the name left empty shows the not-valid message, and nothing is sent.
        main.findViewById<Button>(R.id.startLoginBtn).performClick()
        host.settle()
        assertEquals(LocalizedStrings.usernameNotValidMessage(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertNull(user.gameName)
    }
}
