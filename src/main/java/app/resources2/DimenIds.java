/*
 * Holds fourteen int constants whose values cover 2131165630 through 2131165644 except 2131165639,
 * listed in an order unrelated to their values; each is inlined into callers at compile time.
 */
package app.resources2;

public final class DimenIds {
  public static final int DIMEN_1 = 2131165637;

  public static final int DIMEN_2 = 2131165640;

  public static final int DIMEN_3 = 2131165633;

  public static final int DIMEN_4 = 2131165635;

  /**
   * DIMEN_5, 2131165630, holds the lowest value.
   */
  public static final int DIMEN_5 = 2131165630;

  public static final int DIMEN_6 = 2131165631;

  public static final int DIMEN_7 = 2131165642;

  public static final int DIMEN_8 = 2131165634;

  public static final int DIMEN_9 = 2131165643;

  public static final int DIMEN_10 = 2131165636;

  public static final int DIMEN_11 = 2131165638;

  public static final int DIMEN_12 = 2131165641;

  public static final int DIMEN_13 = 2131165644;

  public static final int DIMEN_14 = 2131165632;
}
