/*
 * Replaces the background of the blackmarket_info_ll layout inside the given view; the view must
 * contain that id, or the assignment throws.
 */
package config

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.imaylike.mncoins.R
import utils.getDrawable

class BlackMarketInfoConfig : ScreenConfig {
    override fun apply(activity: Activity, view: View, savedInstanceState: Bundle?) {
        val background = view.findViewById<LinearLayout>(R.id.blackmarket_info_ll)
        background.background = getDrawable(R.color.background_new_color)
    }
}
