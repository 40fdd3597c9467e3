package popup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * What the player's popup is asked to do: nothing, open a link, or close.
 */
sealed class PopupState

object IdleState : PopupState()

object DismissState : PopupState()

class UrlState(private val url: String?) : PopupState() {
    fun getUrl() = url
}

/**
 * Carries the player popup's states to the screen that observes them.
 */
object YouTubeBridge {
    class Service {
        /**
         * The state starts as IdleState, so a new observer first gets IdleState.
         */
        internal val state = MutableLiveData<PopupState>(IdleState)

        fun observe(owner: LifecycleOwner, observer: Observer<PopupState>) = state.observe(owner, observer)

        /**
         * This removes every observer of that owner.
         */
        fun detach(owner: LifecycleOwner) = state.removeObservers(owner)
    }

    private val service = Service()

    fun getService() = service

    fun notifyState(state: PopupState) {
        // LiveData requires this setter to be called on the main thread. Each call reaches the
        // active observers, even when the same state is set twice.
        service.state.value = state
    }
}
