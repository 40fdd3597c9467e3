/*
 * Adapts a View to Target by returning the same view, and lists a ViewGroup's children by index.
 */
package view

import android.view.View
import android.view.ViewGroup
import target.Target

fun View.asViewTarget(): Target<View> = ViewAsTarget(this)

class ViewAsTarget(private val view: View) : Target<View> {
    override fun get(): View = view
}

/**
 * The group's children, in order.
 */
fun ViewGroup.childViews(): List<View> = (0 until childCount).map(::getChildAt)
