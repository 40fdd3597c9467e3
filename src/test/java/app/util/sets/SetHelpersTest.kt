/*
 * Checks that plus and minus on a LinkedHashSet return new sets in insertion order without
 * changing the receiver. It also checks that optimizeReadOnlySet gives the shared empty set for no
 * elements, an equal set for one element, and the receiver itself for two or more.
 */
package app.util.sets

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The set helpers: adding, removing and the shared empty and single sets. */
class SetHelpersTest {
    @Test
    fun plusAndMinusKeepOrderAndLeaveTheSetAlone() {
        val set = linkedSetOf("a", "b")
        assertEquals(listOf("a", "b", "c"), (set + "c").toList())
        // Adding an element already present keeps a single copy in its original place.
        assertEquals(listOf("a", "b"), (set + "a").toList())
        assertEquals(listOf("b"), set.minus("a").toList())
        assertEquals(listOf("a", "b"), set.toList())
    }

    @Test
    fun smallSetsAreSharedOrSingle() {
        assertSame(emptySet<Int>(), linkedSetOf<Int>().optimizeReadOnlySet())
        assertEquals(setOf<Int>(), emptySet<Int>())
        // Set equality goes by contents, so sets of different implementations with the same
        // elements are equal.
        assertEquals(emptySet<Int>(), java.util.HashSet<Int>())
        assertEquals(setOf(1), linkedSetOf(1).optimizeReadOnlySet())
        val many = linkedSetOf(1, 2)
        // assertSame requires the very same instance back for two or more elements.
        assertSame(many, many.optimizeReadOnlySet())
    }
}
