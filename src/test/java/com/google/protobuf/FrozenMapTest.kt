package com.google.protobuf

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The map that can be frozen: freezing, copies, merges and content equality. */
class FrozenMapTest {
    @Test
    fun aFrozenMapRefusesWritesAndItsCopiesAreMutable() {
        val empty = zk61nrNjuKN.ORAr<String, Int>()
        assertFalse(empty.MB2pEclmgJ8L())
        assertTrue(runCatching { empty.put("a", 1) }.exceptionOrNull() is UnsupportedOperationException)

        val map = empty.MIaGr5Y().apply { put("a", 1); lS() }
        assertTrue(runCatching { map.remove("a") }.exceptionOrNull() is UnsupportedOperationException)
        val copy = map.MIaGr5Y()
        assertTrue(copy.MB2pEclmgJ8L())
        copy.put("b", 2)
        assertEquals(mapOf("a" to 1, "b" to 2), copy)
        assertEquals(mapOf("a" to 1), map)
    }

    @Test
    fun mergesCheckForNullsAndBytesCompareByContent() {
        val map = zk61nrNjuKN.ORAr<String, ByteArray>().MIaGr5Y()
        map.kApa4qAJ(zk61nrNjuKN.ORAr<String, ByteArray>().MIaGr5Y().apply { put("k", byteArrayOf(1, 2)) })
        val same = zk61nrNjuKN.ORAr<String, ByteArray>().MIaGr5Y().apply { put("k", byteArrayOf(1, 2)) }
        assertEquals(same, map)
        assertEquals(same.hashCode(), map.hashCode())
        assertTrue(runCatching { map.putAll(mapOf("x" to null)) }.exceptionOrNull() is NullPointerException)
        assertEquals(1, map.size)
    }
}
