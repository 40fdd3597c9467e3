package utils

import android.graphics.Rect
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A 24 px dimension at scaledDensity 2.0 gives 12f.
 */
object Units {
    /** A dimension resource in sp, as TextView.textSize takes it. */
    fun sp(resources: Resources, dimenRes: Int): Float =
        resources.getDimension(dimenRes) / resources.displayMetrics.scaledDensity

    /** Puts [space] pixels below each row. */
    class SpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        /**
         * Only the bottom is set; the other sides keep what outRect held.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = space
        }
    }
}
