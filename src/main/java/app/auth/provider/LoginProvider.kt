/*
 * Base for login mechanisms that share one flow: login stores the callback and listener list,
 * clears the logged-in flag and calls the subclass's doLogin. Subclasses then report progress
 * through updateLoggedIn, notifyLoadingChanged and notifyFinished, each of which walks the
 * listener list under a lock on it. An exception thrown while starting the login is logged and
 * reported to the listeners as a failed state. Activity lifecycle hooks are forwarded here, with
 * onResume and onStop sending loading and finished events.
 */
package app.auth.provider

import android.app.Activity
import android.content.Intent

import java.io.IOException

import logging.Logger
import offerwall.providers.OfferProviderType
import org.xmlpull.v1.XmlPullParserException

abstract class LoginProvider {
    private val className: String = javaClass.name
    var label: String? = null
        private set
    lateinit var prettyName: String
    private var loggedIn = false
    private var listeners: List<StateListener?> = ArrayList()
    var isEnabled = false
    var isLoading = false
    var hasFailed = false
        private set
    protected var callback: LoginCallback? = null
    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    open fun isValid(params: Map<String, String>?): Boolean {
        return true
    }

    /**
     * The listeners passed here replace the previous ones, so only the last login call's listeners
     * receive later events.
     */
    fun login(activity: Activity, data: String?, arguments: Map<String, String>?, listeners: List<StateListener?>, callback: LoginCallback?) {
        try {
            this.callback = callback
            synchronized(this.listeners) { this.listeners = listeners }
            loggedIn = false
            doLogin(activity, data, arguments)
        } catch (e: Throwable) {
            Logger.error(className + " Provider failed " + e)
            updateLoggedIn(false)
        }
    }

    /**
     * hasFailed is always set to the inverse of the reported value, so reporting true clears an
     * earlier failure.
     */
    protected fun updateLoggedIn(value: Boolean) {
        loggedIn = value
        hasFailed = !loggedIn
        synchronized(listeners) { for (listener in listeners) listener?.onLoggedInChanged(this, value) }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    abstract fun doLogin(activity: Activity, data: String?, params: Map<String, String>?)
    fun isLoggedIn(): Boolean {
        return loggedIn
    }

    protected fun notifyLoadingChanged(loading: Boolean) {
        synchronized(listeners) { for (listener in listeners) listener?.onLoadingChanged(this, loading) }
    }

    protected fun notifyFinished(interactive: Boolean) {
        synchronized(listeners) { for (listener in listeners) listener?.onFinished(this, interactive) }
    }

    open fun onCreate(activity: Activity?) {}
    /**
     * The loading event carries isAutoFinish() rather than a tracked loading state, and an
     * override that skips super sends no event.
     */
    open fun onResume(activity: Activity?) {
        notifyLoadingChanged(isAutoFinish())
    }

    open fun onPause(activity: Activity?) {}
    open fun onStart(activity: Activity?) {}
    /**
     * The finished event carries isInteractive, and an override that skips super sends no event.
     */
    open fun onStop(activity: Activity?) {
        notifyFinished(isInteractive)
    }

    open fun onDestroy(activity: Activity?) {}
    abstract fun isAutoFinish(): Boolean

    interface LoginCallback {
        fun onCompleted(provider: LoginProvider?)
    }

    interface StateListener {
        fun onLoggedInChanged(provider: LoginProvider, value: Boolean)
        fun onLoadingChanged(provider: LoginProvider, value: Boolean)
        fun onFinished(provider: LoginProvider, interactive: Boolean)
    }

    abstract val isInteractive: Boolean
    protected val callback_: LoginCallback?
        get() = callback

    abstract val isSupported: Boolean

    abstract fun canHandle(context: Activity): Boolean

    abstract fun createIntent(activity: Activity?): Intent?

    abstract fun requiresConfirmation(): Boolean

    abstract val type: OfferProviderType

    open fun reset() {}

}
