/*
 * Horizontal row of equally weighted image cells showing cashback progress. While progress is
 * below max, there is one cell per value in min until max, and the first progress cells use the
 * active drawable while the rest stay passive. Once progress reaches max, the row is replaced by a
 * single cell with the full drawable. setRange and setProgress each store their values and rebuild
 * all cells, because the number of cells depends on both the range and the progress.
 */
package com.ixritec.common.gui.util.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.imaylike.mncoins.R
import utils.dpToPx
import view.childViews

internal typealias CashbackProgressbarInvalidRangeCallback = () -> Unit
internal typealias CashbackProgressbarInvalidProgressCallback = () -> Unit

class CashbackProgressbar(context: Context?, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    private var min = 0
    private var max = 10
    private var progress = 0

    @DrawableRes private var passiveResId = R.drawable.item_cashback_progress_passive
    @DrawableRes private var activeResId = R.drawable.item_cashback_progress_active
    @DrawableRes private var fullResId = R.drawable.item_cashback_progress_full

    private fun getItemView(): ImageView {

        // MATCH_PARENT with equal weight 1 gives each cell an equal share of the row, and the 4dp
        // margins space the cells apart.
        fun createLayoutParams(): LinearLayout.LayoutParams {
            return LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    1f
            ).also {
                val spacing = 4.dpToPx()
                it.setMargins(spacing, spacing, spacing, spacing)
            }
        }

        return ImageView(context).also {
            it.adjustViewBounds = true
            it.setImageResource(passiveResId)
            it.layoutParams = createLayoutParams()
        }
    }

    private fun rebuildItems() {
        orientation = LinearLayout.HORIZONTAL

        if(childCount != 0) {
            // clear old views
            this.removeAllViews()
        }

        // The full state collapses the bar to one cell, e.g. min 0, max 10 and progress 10 or more
        // gives one image.
        if(progress >= max) {
            addView(getItemView())
        }
        else {
            for(i in min until max) {
                addView(getItemView())
            }
        }
        updateImages()
    }

    private fun updateImages() {
        if(childCount == 0) return

        if(progress >= max) {
            childViews().mapNotNull { it as? ImageView }.forEachIndexed { _, view ->
                view.setImageResource(fullResId)
            }
        } else {
            // Cells are indexed from 0 regardless of min, so progress 3 lights the first three
            // cells. Cells at or after progress keep the passive image set in getItemView.
            childViews().mapNotNull { it as? ImageView }.forEachIndexed { index, view ->
                if (index < progress) view.setImageResource(activeResId)
            }
        }
    }

    /**
     * Bad ranges are checked first. With a null callback the elvis throws RuntimeException, while
     * a non-null callback runs in its place.
     */
    fun setRange(min: Int, max: Int, onInvalid: CashbackProgressbarInvalidRangeCallback?) {
        if(min >= max) {
            onInvalid?.invoke() ?: throw RuntimeException("min must be less than max")
        }
        this.min = min
        this.max = max
        rebuildItems()
    }

    /**
     * Only the lower bound is checked, so a value above max is accepted and shows the full state.
     * As in setRange, a missing callback turns a value below min into a RuntimeException.
     */
    fun setProgress(progress: Int, onInvalid: CashbackProgressbarInvalidProgressCallback? = null) {
        if(progress < min) {
            onInvalid?.invoke() ?: throw RuntimeException("progress must be <= than max and >= min")
        }
        this.progress = progress
        rebuildItems()
    }

    init {
        rebuildItems()
    }
}
