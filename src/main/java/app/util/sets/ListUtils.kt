/*
 * List helpers: a fresh ArrayList copy, a list from varargs, and an IntArray.
 */
package app.util.sets

object ListUtils {
    fun <T> toIterable(list: List<T>): Iterable<T> = list

    fun <T> copyList(list: List<T>): MutableList<T> = ArrayList(list)

    fun <T> of(vararg items: T): List<T> = items.toList()

    fun toIntArray(list: List<Int>) = list.toIntArray()
}
