package app.util.animation

import android.view.animation.Animation
import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * An animation listener that hears nothing unless a subclass overrides it.
 */
open class AnimationAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}

/**
 * The chest's shake: it swells to the animation's end three times and comes back to the start.
 */
class ChestInterpolator : Interpolator {
    /**
     * There are three humps: 0 at input 0, 1/3, 2/3 and 1, and a peak of 1 at 1/6, 1/2 and 5/6.
     * abs keeps it from going below the start.
     */
    override fun getInterpolation(input: Float): Float = abs(sin(input * PI * 3)).toFloat()
}
