/*
 * Records one particle's coordinates, size, color, rotation, horizontal scale, Konfetti shape and
 * alpha in all-val fields, with a toString that lists every field.
 */
package app.particles

import nl.dionsegijn.konfetti.core.models.Shape

data class Particle(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val color: Int,
    val rotation: Float,
    val scaleX: Float,
    val shape: Shape,
    val alpha: Int
) {
    override fun toString(): String {
        return "Particle(x=$x, y=$y, width=$width, height=$height, color=$color, rotation=$rotation, scaleX=$scaleX, shape=$shape, alpha=$alpha)"
    }
}
