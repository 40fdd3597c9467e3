package app.localization2

import app.util.sets.ListUtils

/**
 * Thread-safe set of items; add and remove lock on the set, duplicates collapse.
 */
class SynchronizedSet<T> {
    /**
     * The set itself serves as the lock.
     */
    private val items = HashSet<T>()

    fun remove(o: T) {
        synchronized(items) { items.remove(o) }
    }

    fun add(o: T) {
        synchronized(items) { items.add(o) }
    }

    /**
     * Reads without the lock, so the result can be stale while another thread adds or removes.
     */
    fun isNotEmpty(): Boolean {
        return items.isNotEmpty()
    }

    fun forEachItem(consumer: (T) -> Unit) {
        // Copy under the lock so the consumer runs without holding it
        val snapshot = synchronized(items) { ArrayList(items) }
        // The consumer walks a copy, so it may add or remove without a concurrent-modification
        // error.
        ListUtils.toIterable(snapshot).forEach(consumer)
    }
}
