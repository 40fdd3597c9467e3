/*
 * A thin facade over Timber. Each method forwards to the matching Timber call, so output reaches
 * whichever trees addTree has planted, and nothing is logged before the first tree is planted.
 * Several methods are aliases for the same Timber level.
 */
package logging

import timber.log.Timber

/**
 * The app's log: each call goes through Timber to every tree added.
 */
object Logger {
    fun addTree(tree: Timber.Tree) = Timber.plant(tree)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun e(t: Throwable, message: String) = Timber.e(t, message)

    fun debug(message: String) = Timber.d(message)

    /**
     * Timber applies the tag to this one call only.
     */
    fun debug(tag: String, message: String) = Timber.tag(tag).d(message)

    fun verbose(tag: String, message: String) = Timber.tag(tag).v(message)

    fun info(message: String) = Timber.i(message)

    fun log(message: String) = Timber.d(message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable) = Timber.e(t)

    fun error(t: Throwable, message: String) = Timber.e(t, message)
}

/**
 * A top-level shortcut for Logger.error with a throwable and a message.
 */
fun logError(t: Throwable, message: String) = Logger.error(t, message)
