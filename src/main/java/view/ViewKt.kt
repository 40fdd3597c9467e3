package view

import android.view.View
import target.Target

/**
 * Wraps the view so it can be passed where a Target is expected.
 */
fun View.asViewTarget(): Target<View> = ViewAsTarget(this)
