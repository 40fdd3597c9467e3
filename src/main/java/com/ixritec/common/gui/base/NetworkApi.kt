package com.ixritec.common.gui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The base of the app's activities: work launched here ends with the activity.
 */
abstract class NetworkApi : AppCompatActivity() {
    /**
     * Both run in lifecycleScope, so the work is cancelled when the activity is destroyed. IO
     * suits blocking network calls.
     */
    fun launchInBackground(block: suspend CoroutineScope.() -> Unit) =
        lifecycleScope.launch(Dispatchers.IO, block = block)

    fun launchOnMain(block: suspend CoroutineScope.() -> Unit) =
        lifecycleScope.launch(Dispatchers.Main, block = block)

    /**
     * Runs the block only while the activity is neither finishing nor destroyed.
     */
    fun runGuarded(block: () -> Unit) {
        // Keeps late callbacks from touching views after finish().
        if (!isFinishing && !isDestroyed) block()
    }
}
