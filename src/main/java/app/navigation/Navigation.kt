package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.Navigation
import com.imaylike.mncoins.R

fun openAccountScreen(activity: Activity) {
    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_account)
}

/**
 * Opens the mini games.
 */
fun showRubyTasks(context: Context) {
    context.startActivity(Intent().setClassName(context, "com.ixritec.common.gui.activities.GameActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
