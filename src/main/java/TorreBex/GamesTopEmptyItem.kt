/*
 * List entry that only reserves blank space of the given pixel height.
 */
package TorreBex

data class GamesTopEmptyItem(val height: Int) : GamesTopItemBase() {
    override fun toString() = "GamesTopRVEmptyItem(height=$height)"
}
