package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    @Volatile
    private var context: Context? = null
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    fun getContext(): Context? = context

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun addListener(listener: ContextListener) {
        // A listener added late gets the current context at once, so it still sees an earlier
        // setContext; it is added first, so a setContext in between reaches it too.
        listeners.add(listener)
        context?.let(listener::onContextAvailable)
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }

    /**
     * Listeners stay registered and are not told the context was cleared.
     */
    fun clear() {
        context = null
    }
}
