/*
 * Holds one int constant, 2131034112, which is inlined into callers at compile time.
 */
package app.resources3;

public final class Misc {
    public static final int miscRef01 = 2131034112;
}
