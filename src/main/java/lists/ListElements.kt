package lists

object ListElements {
    /**
     * An index out of range, including a negative one, gives null.
     */
    fun <T> elementAtOrNull(list: List<T>, index: Int): T? = list.getOrNull(index)

    /**
     * Puts the value only when it is not null.
     */
    fun <K, V> putValue(map: MutableMap<K, V>, key: K, value: V?) {
        if (value != null) map[key] = value
    }
}
