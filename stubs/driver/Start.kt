// The program's start: the stand-in backend, then the app from LaunchActivity under Robolectric,
// tried as a new user would (sign in with Google, skip the invite code, accept the agreement,
// pass on the promo offer) until the main screen shows. It prints each screen it reaches and
// writes a picture of each to target/screens/. It is not a test and asserts nothing.
package driver

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Button
import app.api.MnApi
import backend.StandInBackend
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private var pictures = 0

    @Test
    fun start() {
        val backend = StandInBackend().start()
        System.setProperty(MnApi.BASE_URL_SETTING, backend.url)
        PlayStore.install("utm_source=start&utm_campaign=driver")
        val host = Host { println("Screen: ${it.javaClass.name}") }
        host.start<Activity>(Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java))
        val answered = mutableSetOf<Activity>()
        host.runUntil(60_000) {
            val top = host.activities.lastOrNull { !it.isFinishing }
            if (top != null && top !in answered && act(host, top)) answered.add(top)
            host.find(MainActivity::class.java) != null
        }
        host.settle(1_000)
        host.activities.forEach(::picture)
        backend.stop()
    }

    /** Does what a new user does on each screen that waits for one; true once done. */
    private fun act(host: Host, screen: Activity): Boolean {
        val button = when (screen.javaClass.simpleName) {
            "AuthorizeActivity" -> "auth_google_sign_in_btn"
            "InviteCodeActivity" -> "cancel_button"
            "AgreementActivity" -> "agreement_check"
            "PromoActivity" -> "cancelBtn"
            else -> return false
        }
        host.settle()
        picture(screen)
        val view = screen.findViewById<View>(screen.resources.getIdentifier(button, "id", screen.packageName))
        view.performClick()
        if (screen.javaClass.simpleName == "AgreementActivity") {
            screen.findViewById<Button>(screen.resources.getIdentifier("agreement_accept_btn", "id", screen.packageName)).performClick()
        }
        return true
    }

    private fun picture(screen: Activity) {
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(++pictures, screen.javaClass.simpleName))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.path}")
    }
}
