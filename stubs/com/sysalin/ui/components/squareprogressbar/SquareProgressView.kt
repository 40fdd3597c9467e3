// Stand-in for the square progress bar library that the Monlix rows use (it was only published on
// JCenter): a view that draws the given share of a square outline, from its top centre clockwise.
package com.sysalin.ui.components.squareprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

class SquareProgressView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var progress = 0.0
    private var radius = 0f

    fun setWidthInDp(width: Int) {
        paint.strokeWidth = width * resources.displayMetrics.density
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setRoundedCorners(rounded: Boolean, radius: Float) {
        this.radius = if (rounded) radius else 0f
    }

    fun setProgress(progress: Double) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        val outline = Path().apply {
            moveTo(width / 2f, inset)
            lineTo(width - inset, inset); lineTo(width - inset, height - inset)
            lineTo(inset, height - inset); lineTo(inset, inset); close()
        }
        val measure = PathMeasure(outline, false)
        val part = Path()
        measure.getSegment(0f, (measure.length * progress / 100).toFloat(), part, true)
        paint.pathEffect = if (radius > 0) android.graphics.CornerPathEffect(radius) else null
        canvas.drawPath(part, paint)
    }
}
