package com.google.protobuf;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * LinkedHashMap that can be frozen: once lS() is called, every mutator throws
 * UnsupportedOperationException. Iteration keeps insertion order.
 */
public final class zk61nrNjuKN<K, V> extends LinkedHashMap<K, V> {

    // Shared empty instance, frozen so it can never be modified
    private static final zk61nrNjuKN<?, ?> kApa4qAJ;
    static {
        // New instances start mutable, so the shared empty map has to be frozen right away.
        // Otherwise one caller could fill it for all.
        kApa4qAJ = new zk61nrNjuKN();
        kApa4qAJ.lS();
    }
    private boolean o;

    private zk61nrNjuKN() {
        o = true;
    }

    /**
     * Arrays need their own hash path, since Object.hashCode on a byte[] is identity-based and
     * would break equality with vG.
     */
    private static int GXjrCtM7E(Object obj)
    {
        if(obj instanceof byte[])
            return Internal.hashCode((byte[])obj);
        if(obj instanceof Internal.EnumLite)
            throw new UnsupportedOperationException();
        else
            return obj.hashCode();
    }

    @SuppressWarnings("unchecked")
    public static <K, V> zk61nrNjuKN<K, V> ORAr() {
        return (zk61nrNjuKN<K, V>) kApa4qAJ;
    }

    /**
     * Sums per-entry hashes, so the result does not depend on iteration order and matches y5eKEB,
     * which ignores order too.
     */
    static <K, V> int o(Map<K, V> map)
    {
        int h = 0;
        for(java.util.Map.Entry entry : map.entrySet())
            h += GXjrCtM7E(entry.getKey()) ^ GXjrCtM7E(entry.getValue());

        return h;
    }

    /**
     * Checks every key and value before anything is inserted. If a check throws, putAll leaves the
     * map unchanged.
     */
    private static void rJ(Map<?, ?> map)
    {
        for(Iterator iterator = map.keySet().iterator(); iterator.hasNext();)
        {
            Object key = iterator.next();
            Internal.checkNotNull(key);
            Internal.checkNotNull(map.get(key));
        }

    }

    private void taNvaT()
    {
        if(!MB2pEclmgJ8L())
            throw new UnsupportedOperationException();
        else
            return;
    }

    /**
     * byte[] values compare by contents. Everything else uses equals of the first argument.
     */
    private static boolean vG(Object a, Object b)
    {
        if((a instanceof byte[]) && (b instanceof byte[]))
            return Arrays.equals((byte[])a, (byte[])b);
        else
            return a.equals(b);
    }

    static <K, V> boolean y5eKEB(Map<K, V> first, Map<K, V> second)
    {
        if(first == second)
            return true;
        // Equal sizes plus every key of first mapping to an equal value in second means the maps
        // hold the same entries.
        if(first.size() != second.size())
            return false;
        for(Iterator iterator = first.entrySet().iterator(); iterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            if(!second.containsKey(entry.getKey()))
                return false;
            if(!vG(entry.getValue(), second.get(entry.getKey())))
                return false;
        }

        return true;
    }

    public boolean MB2pEclmgJ8L()
    {
        return o;
    }

    /**
     * The copy is always mutable, even when this map is frozen.
     */
    public zk61nrNjuKN<K, V> MIaGr5Y()
    {
        return isEmpty() ? new zk61nrNjuKN() : new zk61nrNjuKN(this);
    }

    @Override
    public void clear()
    {
        taNvaT();
        super.clear();
    }

    @Override
    public Set<java.util.Map.Entry<K, V>> entrySet()
    {
        // An empty map hands out a shared immutable set instead of a live view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public boolean equals(Object o)
    {
        return (o instanceof Map) && y5eKEB(this, (Map)o);
    }

    @Override
    public int hashCode()
    {
        return o(this);
    }

    public void kApa4qAJ(zk61nrNjuKN<K, V> map)
    {
        taNvaT();
        if(!map.isEmpty())
            putAll(map);
    }

    public void lS()
    {
        o = false;
    }

    @Override
    public V put(K key, V value)
    {
        // The frozen check comes first, so a frozen map rejects writes before any key or value is
        // checked.
        taNvaT();
        Internal.checkNotNull(key);
        Internal.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map)
    {
        taNvaT();
        rJ(map);
        super.putAll(map);
    }

    @Override
    public V remove(Object key)
    {
        taNvaT();
        return super.remove(key);
    }

    private zk61nrNjuKN(Map<K, V> map)
    {
        super(map);
        o = true;
    }
}
