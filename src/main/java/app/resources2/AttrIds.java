/*
 * Holds two int constants with adjacent values, 2130772007 and 2130772008.
 */
package app.resources2;

public final class AttrIds {
  public static final int ATTR_1 = 2130772007;

  public static final int ATTR_2 = 2130772008;
}
