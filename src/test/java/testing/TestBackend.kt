package testing

import app.api.MnApi
import app.settings.PrefKey
import backend.StandInBackend
import java.util.Random

/**
 * One stand-in backend for the whole test run, which the app's setting points at.
 */
object TestBackend {
    /**
     * Started once, on first use, and the setting is pointed at it then. The fixed seed makes its
     * gift codes and chest rolls repeat from run to run.
     */
    val server: StandInBackend by lazy {
        StandInBackend(random = Random(7)).start().also { System.setProperty(MnApi.BASE_URL_SETTING, it.url) }
    }

    /** Signs a new user in and hands the session to the app, as sign-in would. */
    fun signIn(email: String = "user${System.nanoTime()}@example.com"): StandInBackend.User {
        // The default email differs on each call, so each call makes a fresh user rather than
        // reusing one.
        val session = server.signIn(email)
        PrefKey.activeSessionId.putString(session)
        return server.userOf(session)
    }
}
