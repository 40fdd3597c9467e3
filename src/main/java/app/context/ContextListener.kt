/*
 * Callback interface that receives a Context once one becomes available.
 */
package app.context

import android.content.Context

interface ContextListener {
    fun onContextAvailable(context: Context)
}
