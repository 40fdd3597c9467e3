/*
 * Grid layout manager that forces one height onto every item's layout params: each generated
 * params object gets the larger of two pixel heights supplied by the caller. checkLayoutParams
 * rejects child params whose width or height differ from a freshly generated default, so
 * RecyclerView rebuilds them through these overrides. Both heights start at 0, and the setters
 * only store values; a new height appears as params are next generated or checked.
 */
package com.ixritec.common.gui.fragments.offerwalls

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.pxToDp

class SpanGridLayoutManager : GridLayoutManager {
    private var spanHeight: Int = 0
    private var alternateHeight: Int = 0

    constructor(context: Context?,
                attrs: AttributeSet?,
                defStyleAttr: Int,
                defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {}

    constructor(context: Context?, spanCount: Int): super(context, spanCount) {}

    // Uses whichever of the two heights is larger
    private fun applyHeight(m: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // pxToDp is applied to both sides only for the comparison, and the raw pixel value is what
        // gets assigned. On a tie spanHeight wins, e.g. span 300 and alternate 0 gives 300.
        m.height = if(spanHeight.pxToDp() < alternateHeight.pxToDp()) alternateHeight else spanHeight
        return m
    }

    fun setSpanHeight(height: Int) {
        spanHeight = height
    }

    fun setAlternateHeight(height: Int) {
        alternateHeight = height
    }

    override fun generateDefaultLayoutParams() = applyHeight(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?) = applyHeight(super.generateLayoutParams(context, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?) = applyHeight(super.generateLayoutParams(lp))

    /**
     * Comparing against a new default on every call means params made before setSpanHeight or
     * setAlternateHeight stop matching once a height changes.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        val defaultParams = generateDefaultLayoutParams()
        return super.checkLayoutParams(lp)
                && lp != null
                && defaultParams.width == lp.width
                && defaultParams.height == lp.height
    }
}
