/*
 * Writes a session id, the first-start flag and a stored user, runs the application's onCreate
 * again as a restart would, and checks that each value reads back unchanged.
 */
package app.localization2

import org.robolectric.RuntimeEnvironment
import app.settings.PrefKey
import app.settings.UserDataKey
import com.ixritec.common.gui.IxriTecApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    @Test
    fun valuesOutliveARestartOfTheApp() {
        PrefKey.activeSessionId.putString("session")
        PrefKey.firstStart.boolean = false
        // The stored user is read back after the restart through parsedLazy, with its balance of
        // 300 intact.
        UserDataKey.user.putUser(UserState().apply { balance = 300 })

        (RuntimeEnvironment.getApplication() as IxriTecApplication).onCreate()

        assertEquals("session", PrefKey.activeSessionId.string)
        assertFalse(PrefKey.firstStart.boolean)
        assertEquals(300L, UserDataKey.user.parsedLazy!!.balance)
    }
}
