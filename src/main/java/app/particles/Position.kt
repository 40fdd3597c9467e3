/*
 * Models a point as a sealed hierarchy: Absolute holds Float coordinates, Relative holds Double
 * ones, and Between pairs two Positions as min and max.
 */
package app.particles

sealed class Position {
    data class Absolute(
        val x: Float,
        val y: Float
    ) : Position() {
        override fun toString(): String {
            return "Absolute(x=$x, y=$y)"
        }
    }

    data class Relative(
        val x: Double,
        val y: Double
    ) : Position() {
        override fun toString(): String {
            return "Relative(x=$x, y=$y)"
        }
    }

    class Between protected constructor() : Position() {
        lateinit var min: Position
            private set
        lateinit var max: Position
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Between) return false

            if (min != other.min) return false
            if (max != other.max) return false

            return true
        }

        /**
         * Like equals, this reads both lateinit fields, so min and max must be set first; it
         * hashes the same two fields that equals compares.
         */
        override fun hashCode(): Int {
            var result = min.hashCode()
            result = 31 * result + max.hashCode()
            return result
        }

        override fun toString(): String {
            return "between(min=$min, max=$max)"
        }
    }
}
