/*
 * Extension that returns the float unchanged, with no conversion.
 */
package units

fun Float.toFloatPx(): Float = this
