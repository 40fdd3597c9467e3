// The host's part that Android plays for the app, under Robolectric: it starts each activity that
// the app asks for, hands results back to the caller of startActivityForResult, finishes what the
// app finishes, and runs the main looper while the app's background work comes back. The start
// driver (Start.kt) and the tests run the app through it.
package driver

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class Host(private val onScreen: (Activity) -> Unit = {}) {
    private class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val request: Intent?)

    private val screens = mutableListOf<Screen>()

    /** Intents the app sent that no activity of the app takes (browser, mail, share sheet). */
    val outside = mutableListOf<Intent>()

    init {
        // Android creates the app's content providers at its start, as the manifest lists them.
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** The activities that are running, the newest last. */
    val activities: List<Activity> get() = screens.map { it.controller.get() }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent, caller: Activity? = null): T {
        val name = intent.component?.className
        val type = Class.forName(name!!) as Class<out Activity>
        // The activity below stays resumed here, whereas Android pauses and stops it when a new
        // one starts.
        val controller = Robolectric.buildActivity(type, intent).setup()
        screens.add(Screen(controller, caller, intent))
        onScreen(controller.get())
        return controller.get() as T
    }

    /** The running activity of the given type, the newest one. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> find(type: Class<T>): T? = activities.lastOrNull { type.isInstance(it) } as T?

    /**
     * Runs the app until [done] holds or [timeoutMs] passes: the main looper, the activities that
     * the app starts and the results of those that finish.
     */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (!step()) pass()
        }
        return done()
    }

    /** Runs the app until it rests: nothing left to start, finish or run for a while. */
    fun settle(quietMs: Long = 300) {
        var quietSince = System.currentTimeMillis()
        val end = quietSince + 10_000
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMs) {
            shadowOf(Looper.getMainLooper()).idle()
            if (step()) quietSince = System.currentTimeMillis() else pass()
        }
    }

    /** The controller of a running activity, to pause or resume it as Android would. */
    fun controllerOf(activity: Activity) = screens.first { it.controller.get() === activity }.controller

    /** Lets time pass, for the app's delayed work as well as its background work. */
    private fun pass() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Ends the run as Android ends the process: every activity still open is destroyed. */
    fun stop() {
        screens.asReversed().forEach { it.controller.pause().stop().destroy() }
        screens.clear()
    }

    private fun step(): Boolean {
        var acted = false
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Robolectric keeps one list of started activities and one of those started for a result.
        val forResult = generateSequence { activities.lastOrNull()?.let { shadowOf(it).nextStartedActivityForResult } }.toMutableList()
        generateSequence { app.nextStartedActivity }.toList().forEach { intent ->
            val request = forResult.firstOrNull { it.intent.filterEquals(intent) }?.also { forResult.remove(it) }
            launch(intent, if (request != null) activities.lastOrNull { !it.isFinishing } else null)
            acted = true
        }
        for (screen in screens.toList()) {
            if (screen.controller.get().isFinishing && screens.contains(screen)) {
                finish(screen)
                acted = true
            }
        }
        return acted
    }

    private fun launch(intent: Intent, caller: Activity?) {
        // An intent with no component goes to outside even when an activity of the app matches it,
        // whereas Android resolves it.
        val resolved = intent.component != null &&
            RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0) != null
        if (!resolved) {
            outside.add(intent)
            return
        }
        // This is the only launch flag honoured here, whereas Android also acts on others such as
        // FLAG_ACTIVITY_CLEAR_TOP.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            screens.filter { !it.controller.get().isFinishing }.forEach { it.controller.get().finish() }
        }
        start<Activity>(intent, caller)
    }

    private fun finish(screen: Screen) {
        screens.remove(screen)
        val activity = screen.controller.get()
        val shadow = shadowOf(activity)
        screen.controller.pause().stop().destroy()
        val caller = screen.caller
        if (caller != null && screens.any { it.controller.get() === caller }) {
            shadowOf(caller).receiveResult(screen.request, shadow.resultCode, shadow.resultIntent)
        }
    }
}
