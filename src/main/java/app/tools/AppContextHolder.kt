/*
 * A single shared object storing a Context, a log flag and a URL-opening function; init must run
 * before getAppContext, which otherwise throws because toolsAppContext is lateinit.
 */
package app.tools

import android.content.Context
import utils.openUrl

object AppContextHolder {

    lateinit var toolsAppContext: Context

    // Opens the URL with the tools context unless init supplies another function
    private var startWebviewActivityFunction: (String) -> Unit = { url ->
        toolsAppContext.openUrl(url)
    }

    var logEnabled: Boolean = true
        private set

    fun getAppContext(): Context = toolsAppContext

    fun isInitialized(): Boolean = ::toolsAppContext.isInitialized

    /**
     * The default lambda reads toolsAppContext only when it is called, so it uses the context this
     * call assigns.
     */
    fun init(
        appContext: Context,
        logEnabled: Boolean = true,
        startWebviewActivityFunction: (String) -> Unit = { url ->
            toolsAppContext.openUrl(url)
        }
    ) {
        this.toolsAppContext = appContext
        this.logEnabled = logEnabled
        this.startWebviewActivityFunction = startWebviewActivityFunction
    }
}
