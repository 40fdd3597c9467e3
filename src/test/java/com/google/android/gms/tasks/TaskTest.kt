/*
 * Checks TaskImpl outcomes, listeners and continuations. Listeners added without an executor are
 * posted to the main looper and run only when idle() drains it. DirectExecutor runs them on the
 * calling thread, so heard changes at once. Each test builds its own tasks, and heard collects
 * what the listeners received, in order.
 */
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.CancellationException

/** The task library: outcomes, listeners on their executors and continuation chains. */
@RunWith(RobolectricTestRunner::class)
class TaskTest {
    private val direct = DirectExecutor()
    private val heard = mutableListOf<Any?>()

    /**
     * Runs everything queued on the main looper, which is where listeners without an executor are
     * delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aResultReachesItsListenersOnTheMainThreadOnce() {
        val task = TaskImpl<String>()
        task.addOnSuccessListener { heard += it }
        task.addOnCompleteListener { heard += "complete" }
        task.setResult("code")
        // Nothing is heard before idle(), so delivery waits for the main looper even though the
        // result is already set.
        assertTrue(heard.isEmpty())
        idle()
        assertEquals(listOf("code", "complete"), heard)
        // A listener added after completion still runs, once the looper is drained.
        task.addOnSuccessListener { heard += "late $it" }
        idle()
        assertEquals("late code", heard.last())
        // A second setResult throws with the completion message, and trySetException reports false
        // instead of throwing.
        assertEquals("Complete with: success", runCatching { task.setResult("again") }.exceptionOrNull()!!.message)
        assertFalse(task.trySetException(IOException()))
    }

    @Test
    fun aFailureReachesFailureListenersAndGetResult() {
        val task = TaskImpl<String>()
        val failure = IOException("no network")
        task.addOnFailureListener(direct) { heard += it }
        // The success listener never runs, so heard holds only the failure.
        task.addOnSuccessListener(direct) { heard += it }
        task.setException(failure)
        assertEquals(listOf<Any?>(failure), heard)
        assertFalse(task.isSuccessful)
        // result wraps the failure in TaskExecutionException, while getResult with a matching
        // exception type throws the failure itself.
        assertSame(failure, (runCatching { task.result }.exceptionOrNull() as TaskExecutionException).cause)
        assertSame(failure, runCatching { task.getResult(IOException::class.java) }.exceptionOrNull())
    }

    @Test
    fun aCanceledTaskTellsItsCancelListenersAndStaysCanceled() {
        val task = TaskImpl<String>()
        task.addOnCanceledListener(direct) { heard += "canceled" }
        task.addOnFailureListener(direct) { heard += it }
        // The first cancel returns true and notifies only the cancel listener. A second cancel and
        // a late trySetResult both return false, and result then throws CancellationException.
        assertTrue(task.cancel())
        assertEquals(listOf<Any?>("canceled"), heard)
        assertFalse(task.cancel())
        assertFalse(task.trySetResult("late"))
        assertTrue(runCatching { task.result }.exceptionOrNull() is CancellationException)
    }

    @Test
    fun continuationsChainResultsFailuresAndCancels() {
        val first = TaskImpl<Int>()
        // Registered before completion with the direct executor, the chain is complete as soon as
        // setResult returns. 21 becomes 42, and continueWithTask takes the inner task's result,
        // n=42.
        val doubled = first.continueWith(direct) { it.result * 2 }
        val chained = doubled.continueWithTask(direct) { previous -> TaskImpl<String>().apply { setResult("n=${previous.result}") } }
        first.setResult(21)
        assertEquals(42, doubled.result)
        assertEquals("n=42", chained.result)

        val failed = TaskImpl<Int>()
        // onSuccessTask skips its block on failure and passes the failure on, while continueWith
        // runs its block anyway and reads the exception's message.
        val afterFailure = failed.onSuccessTask(direct) { TaskImpl<Int>().apply { setResult(it) } }
        val seen = failed.continueWith(direct) { it.exception?.message }
        failed.setException(IllegalStateException("refused"))
        assertEquals("refused", afterFailure.exception!!.message)
        assertEquals("refused", seen.result)

        val canceled = TaskImpl<Int>()
        val afterCancel = canceled.continueWith(direct) { 1 }
        canceled.cancel()
        // Cancellation carries over to a continueWith task.
        assertTrue(afterCancel.isCanceled)
    }

    @Test
    fun anActivitysListenerIsDroppedOnceItStops() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val task = TaskImpl<String>()
        // The listener is tied to the activity, and stopping the activity drops it, so even after
        // idle() nothing is heard.
        task.addOnSuccessListener(screen.get()) { heard += it }
        screen.pause().stop()
        task.setResult("code")
        idle()
        assertTrue(heard.isEmpty())
    }
}
