package navigation

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A request to open the destination with the given arguments.
 */
data class NavigationEvent(val destinationId: Int, val args: Bundle? = null)

/**
 * The screens' shared road to navigation: what is posted here, the shown screens navigate to.
 */
object NavigationBus {
    /**
     * Only this object can post. Others get the read-only LiveData, which gives the last event to
     * each new observer.
     */
    private val bus = MutableLiveData<NavigationEvent>()

    fun navigationEventBus(): LiveData<NavigationEvent> = bus
}
