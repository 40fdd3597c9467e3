/*
 * Two ways to leave the current screen: through the navigation graph, or by starting GameActivity.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import com.ixritec.common.gui.activities.GameActivity
import androidx.navigation.Navigation
import com.imaylike.mncoins.R

fun openAccountScreen(activity: Activity) {
    // The activity's layout must hold nav_host_fragment, otherwise findNavController throws.
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_account)
}

/**
 * Opens the mini games.
 */
fun showRubyTasks(context: Context) {
    context.startActivity(GameActivity.createIntent(context))
}
