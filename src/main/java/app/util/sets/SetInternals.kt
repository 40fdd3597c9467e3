package app.util.sets

/**
 * A capacity at which a hash set holds [expectedSize] elements without growing, at the default
 * load factor of 0.75.
 */
@PublishedApi
internal fun hashCapacity(expectedSize: Int): Int = when {
    // Below 3 it adds one: 2 gives 3.
    expectedSize < 3 -> expectedSize + 1
    // 12 gives 12 / 0.75 + 1 = 17, and 17 × 0.75 = 12.75 still fits 12.
    expectedSize < (1 shl 30) -> (expectedSize / 0.75F + 1.0F).toInt()
    else -> Int.MAX_VALUE
}

/** The empty set that emptySet shares; it equals every other empty set. */
internal object EmptySet : Set<Nothing>, java.io.Serializable {
    override val size get() = 0

    override fun isEmpty() = true

    override fun contains(element: Nothing) = false

    override fun containsAll(elements: Collection<Nothing>) = elements.isEmpty()

    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()

    override fun equals(other: Any?) = other is Set<*> && other.isEmpty()

    /**
     * 0 matches every empty set's hash code, keeping equals and hashCode in step.
     */
    override fun hashCode() = 0

    override fun toString() = "[]"
}
