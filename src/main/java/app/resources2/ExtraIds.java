/*
 * Holds one public int constant whose name spells out its own value.
 */
package app.resources2;

public final class ExtraIds {

    public static final int resource2131886081 = 2131886081;
}
