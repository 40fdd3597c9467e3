/*
 * Holds eight distinct int constants, 2131099653 through 2131099672, which are inlined into
 * callers at compile time like the other constant classes in this package.
 */
package app.resources3;

public final class Colors {
    public static final int colorRef01 = 2131099672;
    public static final int colorRef02 = 2131099668;
    public static final int colorRef03 = 2131099670;
    public static final int colorRef04 = 2131099653;
    public static final int colorRef05 = 2131099654;
    public static final int colorRef06 = 2131099669;
    public static final int colorRef07 = 2131099671;
    public static final int colorRef08 = 2131099667;
}
