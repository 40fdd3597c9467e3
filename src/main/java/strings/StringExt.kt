package strings

/**
 * With parts = 1, "10:00:00.500Z" becomes "10:00:00"; without a '.', only the trailing Z goes.
 */
object StringExt {
    /** An ISO date as "yyyy-MM-dd'T'HH:mm:ss" reads it: the first [parts] of its '.' parts, without a zone letter. */
    fun normalizeIso(iso: String, parts: Int) = iso.split('.').take(parts).joinToString(".").removeSuffix("Z")
}
