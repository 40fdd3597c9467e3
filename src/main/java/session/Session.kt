package session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiResponse
import app.api.NetworkProvider
import com.ixritec.common.network.models.main.MainUserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A profile answer of the backend; null where the server could not be reached.
 */
typealias NavigationEvent = ApiResponse<MainUserResponse>

/**
 * The signed-in user's profile: [refresh] reloads it into [sessionLiveData], [loadUser] enters
 * the user with the given details into [userLiveData].
 */
object Session {
    private val scope = CoroutineScope(Dispatchers.IO)
    private val session = MutableLiveData<NavigationEvent>()
    private val user = MutableLiveData<NavigationEvent>()

    val events: LiveData<NavigationEvent> get() = session

    fun sessionLiveData(): LiveData<NavigationEvent> = session

    fun userLiveData(): LiveData<NavigationEvent> = user

    fun reset() {
        session.value = null
        user.value = null
    }

    fun refresh() {
        scope.launch { session.postValue(NetworkProvider.loadProfile()) }
    }

    fun loadUser(details: HashMap<String, String?>) {
        scope.launch { user.postValue(NetworkProvider.enter(details)) }
    }
}
