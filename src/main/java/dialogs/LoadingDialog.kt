/*
 * A DialogFragment set up by chained setters, each returning the same instance, before it is
 * shown. onCreateDialog builds an ImageView from the first frame and one ObjectAnimator on the
 * named property, whose update listener both fades the alpha and swaps frames by elapsed play
 * time. A handler on the main looper starts the animator at once and, when interval is positive,
 * again after every interval until the dialog is dismissed.
 */
package dialogs

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.DialogFragment

/**
 * A waiting picture: its frames turn on one property from a start to an end value, fading in,
 * and the turn comes again after each interval while the dialog shows.
 */
class LoadingDialog : DialogFragment() {
    private var frames = listOf<Int>()
    private var loop = false
    private var scale = 1f
    private var repeatCount = 0
    private var fps = 16
    private var duration = 200L
    private var offset = 0L
    private var property = "rotation"
    private var interval = 0L
    private var startValue = 0f
    private var endValue = 0f
    private var startAlpha = 1f
    private var endAlpha = 1f
    private val handler = Handler(Looper.getMainLooper())

    fun frames(value: List<Int>) = apply { frames = value }
    fun loop(value: Boolean) = apply { loop = value }
    fun scale(value: Float) = apply { scale = value }
    fun repeatCount(value: Int) = apply { repeatCount = value }
    fun fps(value: Int) = apply { fps = value }
    fun duration(value: Long) = apply { duration = value }
    fun offset(value: Long) = apply { offset = value }
    fun property(value: String) = apply { property = value }
    fun interval(value: Long) = apply { interval = value }
    fun startValue(value: Float) = apply { startValue = value }
    fun endValue(value: Float) = apply { endValue = value }
    fun startAlpha(value: Float) = apply { startAlpha = value }
    fun endAlpha(value: Float) = apply { endAlpha = value }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext()).apply {
            // frames must not be empty: first() throws on an empty list, and the frame index below
            // is taken modulo its size.
            setImageResource(frames.first())
            scaleX = scale
            scaleY = scale
        }
        val turn = ObjectAnimator.ofFloat(image, property, startValue, endValue).apply {
            duration = this@LoadingDialog.duration
            startDelay = offset
            // loop overrides repeatCount with an endless repeat.
            repeatCount = if (loop) ValueAnimator.INFINITE else this@LoadingDialog.repeatCount
            // The frames follow each other at fps while the picture turns and fades in.
            addUpdateListener {
                // Alpha moves linearly with the fraction: from 0 to 1, a fraction of 0.5 gives
                // 0.5.
                image.alpha = startAlpha + (endAlpha - startAlpha) * it.animatedFraction
                // With fps 16 and three frames, 250 ms of play gives 250 * 16 / 1000 = 4, and 4 %
                // 3 = 1, so the second frame shows.
                image.setImageResource(frames[(it.currentPlayTime * fps / 1000 % frames.size).toInt()])
            }
        }
        val again = object : Runnable {
            override fun run() {
                turn.start()
                // Reposting the same runnable restarts the animator after each interval; with an
                // interval of zero it is started only once.
                if (interval > 0) handler.postDelayed(this, interval)
            }
        }
        handler.post(again)
        return Dialog(requireContext()).apply {
            setContentView(image)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            // Removing the callbacks on dismiss stops any pending restart.
            setOnDismissListener { handler.removeCallbacks(again) }
        }
    }
}
