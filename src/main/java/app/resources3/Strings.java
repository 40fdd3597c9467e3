/*
 * Holds twelve distinct int constants spanning 2132082739 to 2132082759, each copied into callers
 * at compile time, so edits require recompiling them.
 */
package app.resources3;

public final class Strings {
    /**
     * The suffixes jump around in value: stringRef05 is the smallest and stringRef07 the largest.
     */
    public static final int stringRef01 = 2132082752;
    public static final int stringRef02 = 2132082754;
    public static final int stringRef03 = 2132082748;
    public static final int stringRef04 = 2132082750;
    public static final int stringRef05 = 2132082739;
    public static final int stringRef06 = 2132082746;
    public static final int stringRef07 = 2132082759;
    public static final int stringRef08 = 2132082749;
    public static final int stringRef09 = 2132082751;
    public static final int stringRef10 = 2132082753;
    public static final int stringRef11 = 2132082755;
    public static final int stringRef12 = 2132082747;
}
