package target

/**
 * Something that an action is aimed at.
 */
interface Target<T> {
    /**
     * Gives the object, of type T, that the action is aimed at.
     */
    fun get(): T
}
