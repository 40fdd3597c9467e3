/*
 * Wraps java.util.Collections.singleton to give a read-only set of one element.
 */
package app.util.sets

public fun <T> singletonSet(element: T): Set<T> = java.util.Collections.singleton(element)
