package app.util.sets

/**
 * Base collection whose size is supplied by [computeSize].
 */
public abstract class AbstractSizedCollection<E> protected constructor() : java.util.AbstractCollection<E>(), Collection<E> {

    /**
     * Returns the size of the collection
     */
    public abstract fun computeSize(): Int

    /**
     * Returns the size of the collection
     */
    final override val size: Int get() = computeSize()
}
