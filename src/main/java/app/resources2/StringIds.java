/*
 * Two int constants, 2132083202 and 2132083217, fifteen apart, inlined at compile time.
 */
package app.resources2;

public final class StringIds {
  public static final int STRING_1 = 2132083202;

  public static final int STRING_2 = 2132083217;
}
