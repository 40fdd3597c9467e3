/*
 * Holds rotation settings with defaults; createDefault differs from the constructor defaults only
 * by turning rotation off, keeping speed, variance and both multipliers.
 */
package app.particles

data class Rotation(
    val enabled: Boolean = true,
    val speed: Float = 1f,
    val variance: Float = .5f,
    val multiplier2D: Float = 8f,
    val multiplier3D: Float = 1.5f
) {
    override fun toString(): String {
        return "Rotation(enabled=$enabled, speed=$speed, variance=$variance, multiplier2D=$multiplier2D, multiplier3D=$multiplier3D)"
    }

    companion object {
        fun createDefault() = Rotation(enabled = false)
    }
}
