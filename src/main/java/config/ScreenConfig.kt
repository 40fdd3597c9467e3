/*
 * A step that configures an activity and its view; setParams does nothing unless overridden.
 */
package config

import android.app.Activity
import android.os.Bundle
import android.view.View

interface ScreenConfig {
    fun apply(activity: Activity, view: View, savedInstanceState: Bundle?)
    fun setParams(params: List<Any?>) {
    }
}
