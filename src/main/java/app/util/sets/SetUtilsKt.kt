package app.util.sets

/**
 * EmptySet is one shared instance, so every call returns the same object whatever T is.
 */
public fun <T> emptySet(): Set<T> = EmptySet

/**
 * Returns a shared empty set or a singleton set for sizes 0 and 1, otherwise this set itself.
 */
public fun <T> Set<T>.optimizeReadOnlySet(): Set<T> {
    return when (size) {
        0 -> emptySet()
        // The set holds exactly one element here, so next() cannot throw.
        1 -> singletonSet(iterator().next())
        else -> this
    }
}
