/*
 * Set plus and minus build new LinkedHashSet copies in iteration order and leave the receiver
 * unchanged.
 */
package app.util.sets

public inline operator fun <T> Set<T>.plus(element: T): Set<T> {
    val result = LinkedHashSet<T>(hashCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

public inline fun <T> Set<T>.minus(element: T): Set<T> {
    val result = LinkedHashSet<T>(hashCapacity(size))
    // Only the first element equal to [element] is skipped.
    var removed = false
    // Once one match has been skipped, removed stays true, so every later element is copied.
    this.forEach { if (removed || it != element) result.add(it) else removed = true }
    return result
}
