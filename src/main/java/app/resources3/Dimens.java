/*
 * Holds fifteen distinct int constants that callers receive as compile-time values, so editing one
 * requires recompiling its users.
 */
package app.resources3;

public final class Dimens {
    /**
     * The values fall in two clusters, 2131165193 to 2131165245 and 2131165872 to 2131165876;
     * dimenRef07 at 2131165872 opens the second one.
     */
    public static final int dimenRef01 = 2131165239;
    public static final int dimenRef02 = 2131165244;
    public static final int dimenRef03 = 2131165207;
    public static final int dimenRef04 = 2131165226;
    public static final int dimenRef05 = 2131165193;
    public static final int dimenRef06 = 2131165194;
    public static final int dimenRef07 = 2131165872;
    public static final int dimenRef08 = 2131165225;
    public static final int dimenRef09 = 2131165873;
    public static final int dimenRef10 = 2131165238;
    public static final int dimenRef11 = 2131165243;
    public static final int dimenRef12 = 2131165245;
    public static final int dimenRef13 = 2131165875;
    public static final int dimenRef14 = 2131165876;
    public static final int dimenRef15 = 2131165206;
}
