/*
 * Two int constants, 0 and 1, copied into referencing code at compile time.
 */
package app.resources2;

public class BooleanIds {
  public static final int BOOLEAN_1 = 0;

  public static final int BOOLEAN_2 = 1;
}
