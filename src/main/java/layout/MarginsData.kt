package layout

/**
 * Margins of a picture, in pixels.
 */
data class MarginsData(val start: Int, val top: Int, val end: Int, val bottom: Int)
