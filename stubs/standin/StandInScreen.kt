// The screen that the ad and offerwall SDK stand-ins in stubs/ show in place of their own: an
// offerwall with a close button, or a rewarded video that the user watches to the end, skips, or
// that fails. The SDK that opened it hears which button ended it.
package standin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

open class StandInScreen : Activity() {
    enum class Outcome { CLOSED, COMPLETED, SKIPPED, FAILED }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra(EXTRA_ID, 0)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { text = intent.getStringExtra(EXTRA_TITLE) })
        val outcomes = if (intent.getBooleanExtra(EXTRA_VIDEO, false)) listOf(Outcome.COMPLETED, Outcome.SKIPPED, Outcome.FAILED) else listOf(Outcome.CLOSED)
        outcomes.forEach { outcome ->
            layout.addView(Button(this).apply {
                text = outcome.name.lowercase()
                tag = outcome
                setOnClickListener { finishWith(id, outcome) }
            })
        }
        setContentView(layout)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = finishWith(intent.getIntExtra(EXTRA_ID, 0), Outcome.CLOSED)

    private fun finishWith(id: Int, outcome: Outcome) {
        finish()
        pending.remove(id)?.invoke(outcome)
    }

    companion object {
        private const val EXTRA_ID = "id"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_VIDEO = "video"
        private val pending = mutableMapOf<Int, (Outcome) -> Unit>()
        private var nextId = 1
        private val main = Handler(Looper.getMainLooper())

        /** Opens the screen; onEnd hears the outcome. */
        fun open(context: Context, title: String, video: Boolean = false, screen: Class<out StandInScreen> = StandInScreen::class.java,
                 onEnd: (Outcome) -> Unit = {}) {
            val id = nextId++
            pending[id] = onEnd
            context.startActivity(Intent(context, screen).putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_VIDEO, video).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** Runs an SDK callback later on the main thread, as the SDKs answer. */
        fun post(callback: () -> Unit) {
            main.post(callback)
        }
    }
}
