/*
 * Rejects null keys and values on put and putAll, and routes the mutator overrides through
 * ensureMutable, so freezing with makeImmutable is one-way. Equality and hashing compare contents
 * regardless of order and treat byte arrays by their bytes. emptyMap shares a single frozen empty
 * instance, and mutableCopy always yields a fresh, unfrozen map.
 */
package com.google.protobuf;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * LinkedHashMap that can be frozen: once makeImmutable() is called, every mutator throws
 * UnsupportedOperationException. Iteration keeps insertion order.
 */
public final class FreezableMap<K, V> extends LinkedHashMap<K, V> {

    // Shared empty instance, frozen so it can never be modified
    private static final FreezableMap<?, ?> EMPTY_MAP;
    static {
        // Raw construction is used because this one instance serves every key and value type, and
        // it is frozen before any caller can reach it.
        EMPTY_MAP = new FreezableMap();
        EMPTY_MAP.makeImmutable();
    }
    private boolean isMutable;

    private FreezableMap() {
        isMutable = true;
    }

    /**
     * Arrays need their own hash path, since Object.hashCode on a byte[] is identity-based and
     * would break equality with valuesEqual.
     */
    private static int calculateHashCodeForObject(Object obj)
    {
        if(obj instanceof byte[])
            return Internal.hashCode((byte[])obj);
        if(obj instanceof Internal.EnumLite)
            throw new UnsupportedOperationException();
        else
            return obj.hashCode();
    }

    @SuppressWarnings("unchecked")
    public static <K, V> FreezableMap<K, V> emptyMap() {
        // The unchecked cast holds because the shared instance has no entries and, being frozen,
        // can never gain any.
        return (FreezableMap<K, V>) EMPTY_MAP;
    }

    /**
     * Sums per-entry hashes, so the result does not depend on iteration order and matches mapsEqual,
     * which ignores order too.
     */
    static <K, V> int calculateHashCodeForMap(Map<K, V> map)
    {
        // Example: a single entry "a" to 1 gives 97 ^ 1 = 96, and the sum over many entries wraps
        // silently in int arithmetic.
        int h = 0;
        for(java.util.Map.Entry entry : map.entrySet())
            h += calculateHashCodeForObject(entry.getKey()) ^ calculateHashCodeForObject(entry.getValue());

        return h;
    }

    private static void checkForNullKeysAndValues(Map<?, ?> map)
    {
        // Every pair is checked before super.putAll runs, so one null key or value rejects the
        // whole batch and leaves this map unchanged.
        for(Iterator iterator = map.keySet().iterator(); iterator.hasNext();)
        {
            Object key = iterator.next();
            Internal.checkNotNull(key);
            Internal.checkNotNull(map.get(key));
        }

    }

    private void ensureMutable()
    {
        if(!isMutable())
            throw new UnsupportedOperationException();
        else
            return;
    }

    private static boolean valuesEqual(Object a, Object b)
    {
        if((a instanceof byte[]) && (b instanceof byte[]))
            return Arrays.equals((byte[])a, (byte[])b);
        else
            return a.equals(b);
    }

    static <K, V> boolean mapsEqual(Map<K, V> first, Map<K, V> second)
    {
        // Same size plus every key of first being found in second with an equal value proves
        // equality, since each distinct key of first matches a different entry of second.
        if(first == second)
            return true;
        if(first.size() != second.size())
            return false;
        for(Iterator iterator = first.entrySet().iterator(); iterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            if(!second.containsKey(entry.getKey()))
                return false;
            if(!valuesEqual(entry.getValue(), second.get(entry.getKey())))
                return false;
        }

        return true;
    }

    public boolean isMutable()
    {
        return isMutable;
    }

    public FreezableMap<K, V> mutableCopy()
    {
        // Both branches build a new mutable map, so copying a frozen map is the way to get an
        // editable one.
        return isEmpty() ? new FreezableMap() : new FreezableMap(this);
    }

    @Override
    public void clear()
    {
        ensureMutable();
        super.clear();
    }

    @Override
    public Set<java.util.Map.Entry<K, V>> entrySet()
    {
        // An empty map hands out the immutable empty set instead of a live view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public boolean equals(Object o)
    {
        return (o instanceof Map) && mapsEqual(this, (Map)o);
    }

    @Override
    public int hashCode()
    {
        return calculateHashCodeForMap(this);
    }

    public void mergeFrom(FreezableMap<K, V> map)
    {
        // The mutability check comes before the empty test, so merging even an empty map into a
        // frozen one throws.
        ensureMutable();
        if(!map.isEmpty())
            putAll(map);
    }

    public void makeImmutable()
    {
        isMutable = false;
    }

    @Override
    public V put(K key, V value)
    {
        // Mutability is checked first, so a frozen map throws UnsupportedOperationException even
        // when the key or value is null.
        ensureMutable();
        Internal.checkNotNull(key);
        Internal.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map)
    {
        ensureMutable();
        checkForNullKeysAndValues(map);
        super.putAll(map);
    }

    @Override
    public V remove(Object key)
    {
        // A frozen map throws even when the key is absent and nothing would change.
        ensureMutable();
        return super.remove(key);
    }

    private FreezableMap(Map<K, V> map)
    {
        super(map);
        isMutable = true;
    }
}
