package session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiResponse
import app.api.NetworkProvider
import com.ixritec.common.network.models.main.MainUserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A profile answer of the backend; null where the server could not be reached.
 */
typealias ProfileResult = ApiResponse<MainUserResponse>

/**
 * The signed-in user's profile: [refresh] reloads it into [sessionLiveData], [loadUser] enters
 * the user with the given details into [userLiveData].
 */
object Session {
    // This scope is never cancelled; its requests outlive any screen.
    private val scope = CoroutineScope(Dispatchers.IO)
    private val session = MutableLiveData<ProfileResult>()
    private val user = MutableLiveData<ProfileResult>()

    // The same LiveData as sessionLiveData().
    val events: LiveData<ProfileResult> get() = session

    fun sessionLiveData(): LiveData<ProfileResult> = session

    fun userLiveData(): LiveData<ProfileResult> = user

    // Sets value directly, so it must be called on the main thread.
    fun reset() {
        session.value = null
        user.value = null
    }

    fun refresh() = session.load { NetworkProvider.loadProfile() }

    // Each call starts its own request; whichever answer lands last stays in userLiveData.
    fun loadUser(details: HashMap<String, String?>) = user.load { NetworkProvider.enter(details) }

    /** Sets each answer on the main thread, so that every one of them reaches the observers. */
    private fun MutableLiveData<ProfileResult>.load(call: suspend () -> ProfileResult?) = scope.launch {
        // A null answer is set too, clearing what observers held.
        val answer = call()
        withContext(Dispatchers.Main) { value = answer }
    }
}
