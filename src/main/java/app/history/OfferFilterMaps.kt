/*
 * Exposes two read-only label-to-index maps that give "All offers" and "Android" swapped indices.
 */
package app.history

private val labelIndexMap: Map<String, Int> = mapOf(
    "All offers" to 0,
    "Android" to 1,
)
private val inverseIndexMap: Map<String, Int> = mapOf(
    "All offers" to 1,
    "Android" to 0
)

val labelMap: Map<String, Int>
    get() = labelIndexMap

public val inverseMap: Map<String, Int>
    get() = inverseIndexMap
