/*
 * Checks FreezableMap. emptyMap is immutable, mutableCopy gives a writable map, and makeImmutable
 * freezes one so that writes throw UnsupportedOperationException. Copies of a frozen map are
 * independent of it. Merges refuse null values, and ByteArray values are compared by their bytes.
 */
package com.google.protobuf

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The map that can be frozen: freezing, copies, merges and content equality. */
class FreezableMapTest {
    @Test
    fun aFrozenMapRefusesWritesAndItsCopiesAreMutable() {
        val empty = FreezableMap.emptyMap<String, Int>()
        assertFalse(empty.isMutable())
        assertTrue(runCatching { empty.put("a", 1) }.exceptionOrNull() is UnsupportedOperationException)

        val map = empty.mutableCopy().apply { put("a", 1); makeImmutable() }
        assertTrue(runCatching { map.remove("a") }.exceptionOrNull() is UnsupportedOperationException)
        // The copy is writable even though its source is frozen, and its write leaves the source
        // unchanged.
        val copy = map.mutableCopy()
        assertTrue(copy.isMutable())
        copy.put("b", 2)
        assertEquals(mapOf("a" to 1, "b" to 2), copy)
        assertEquals(mapOf("a" to 1), map)
    }

    @Test
    fun mergesCheckForNullsAndBytesCompareByContent() {
        val map = FreezableMap.emptyMap<String, ByteArray>().mutableCopy()
        // mergeFrom brings over the other map's entries.
        map.mergeFrom(FreezableMap.emptyMap<String, ByteArray>().mutableCopy().apply { put("k", byteArrayOf(1, 2)) })
        val same = FreezableMap.emptyMap<String, ByteArray>().mutableCopy().apply { put("k", byteArrayOf(1, 2)) }
        // The arrays are distinct objects with the same bytes, yet equals and hashCode agree.
        assertEquals(same, map)
        assertEquals(same.hashCode(), map.hashCode())
        assertTrue(runCatching { map.putAll(mapOf("x" to null)) }.exceptionOrNull() is NullPointerException)
        // After the failed putAll, the map still holds only its one entry.
        assertEquals(1, map.size)
    }
}
