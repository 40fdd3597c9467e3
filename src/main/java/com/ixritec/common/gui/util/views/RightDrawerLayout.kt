package com.ixritec.common.gui.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The main screen's drawer, which comes in from the end.
 */
class RightDrawerLayout(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs) {
    /**
     * END is the right side in left-to-right layouts and the left side in right-to-left ones.
     */
    fun open() = openDrawer(Gravity.END)

    fun close() = closeDrawer(Gravity.END)
}
