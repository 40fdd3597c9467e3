/*
 * Converts density-independent pixels to pixels for the screen's density. For example, 8 dp at a
 * density of 2.0 gives 16.0 px.
 */
package prefs

import android.content.res.Resources
import android.util.TypedValue

object DimensionHelper {
    fun dpToPx(resources: Resources, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
}
