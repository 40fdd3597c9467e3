/*
 * Navigates to the event's destination id with its arguments bundle, which may be null. It goes
 * through the NavController found from the given fragment.
 */
package routing

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import navigation.NavigationEvent

object Navigator {
    fun navigate(activity: Activity, fragment: Fragment, event: NavigationEvent) {
        fragment.findNavController().navigate(event.destinationId, event.args)
    }
}
