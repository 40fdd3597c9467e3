package com.ixritec.common.gui.base

import android.app.Activity
import android.os.Bundle
import android.view.View

/**
 * A plug-in of a screen: the screen hands on its view, its saved state and its end.
 */
abstract class ActivityDelegate {
    /**
     * Every hook does nothing by default, so a delegate overrides only the ones it needs.
     */
    open fun onViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) {}

    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onDestroyView() {}

    open fun onDetach() {}
}
