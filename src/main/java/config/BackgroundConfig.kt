/*
 * Sets an activity window's background to a colour layer under a background drawable, built at
 * once or, for a bitmap, on first draw after scaling it to the display size. Ref boxes let the
 * listener lambdas share the built drawable and the listener after apply returns. A final step
 * then chooses between the overlay resource, registering the listeners, or setting the built
 * drawable.
 */
package config

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.imaylike.mncoins.R
import kotlin.jvm.internal.Ref
import utils.getColor
import utils.getDisplayMetrics
import utils.getDrawable
import utils.scaleBitmap

/**
 * colorRes is resolved to its colour for the layer under the background image.
 */
class BackgroundConfig(
    private val backgroundRes: Int,
    private val colorRes: Int,
    private val showOverlay: Boolean,
    private val preferBitmap: Boolean,
) : ScreenConfig {
    override fun apply(activity: Activity, view: View, savedInstanceState: Bundle?) {
        val finalDrawable = Ref.ObjectRef<Drawable>()
        val initDrawableDrawListener = Ref.ObjectRef<ViewTreeObserver.OnDrawListener>()

        val drawable = getDrawable(backgroundRes)
        // When preferBitmap is true but the resource is not a BitmapDrawable, neither branch runs
        // and nothing is built, so the final step sets nothing.
        if (!preferBitmap) {
            finalDrawable.element = LayerDrawable(arrayOf(ShapeDrawable().apply { paint.color = getColor(colorRes) }, drawable))
            activity.window.setBackgroundDrawable(finalDrawable.element)
        } else if (preferBitmap && drawable is BitmapDrawable) {
            // The scaled bitmap background is built on the first draw, once the window size is known.
            initDrawableDrawListener.element = ViewTreeObserver.OnDrawListener {
                // The null check makes the build run once; later draws see finalDrawable set and
                // skip it.
                if (finalDrawable.element == null) {
                    val metrics = getDisplayMetrics(activity.windowManager)
                    val bitmap = drawable.scaleBitmap(metrics.widthPixels, metrics.heightPixels)
                    finalDrawable.element = LayerDrawable(arrayOf(
                        ShapeDrawable().apply { paint.color = getColor(colorRes) },
                        BitmapDrawable(activity.resources, bitmap).apply { gravity = Gravity.FILL }))
                    activity.window.setBackgroundDrawable(finalDrawable.element)
                }
            }
        }

        // The cast throws if the activity is not an AppCompatActivity. With no action bar or a
        // hidden one and showOverlay false, the overlay resource replaces any background set
        // above, and the draw listener is never registered.
        if ((activity as AppCompatActivity).supportActionBar?.isShowing != true && !showOverlay) {
            activity.window.setBackgroundDrawableResource(R.drawable.overlay_background)
        } else if (initDrawableDrawListener.element != null) {
            activity.window.decorView.viewTreeObserver.addOnDrawListener(initDrawableDrawListener.element)
            // Removes the draw listener on a layout pass once the bitmap background exists.
            activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
                if (finalDrawable.element != null) {
                    activity.window.decorView.viewTreeObserver.removeOnDrawListener(initDrawableDrawListener.element)
                }
            }
        } else if (finalDrawable.element != null) {
            activity.window.setBackgroundDrawable(finalDrawable.element)
        }
    }
}
