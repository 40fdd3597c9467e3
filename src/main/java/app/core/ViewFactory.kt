/*
 * Small view helpers: one sets a TextView's text, the other inflates a layout into a ViewGroup.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object ViewFactory {
    fun bind(text: String?, view: TextView) {
        view.text = text
    }
}

/**
 * The group always supplies the layout params, and attachToRoot decides whether the view is also
 * added to it.
 */
fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean): View = LayoutInflater.from(context).inflate(layout, this, attachToRoot)
