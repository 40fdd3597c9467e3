/*
 * Holds twenty-six int constants whose values fall between 2131296256 and 2131296294, in an order
 * not tied to their suffixes. Each is inlined into referencing classes at compile time, so an edit
 * here needs those classes rebuilt.
 */
package app.resources2;

public final class ViewIds2 {
  public static final int VIEW_1 = 2131296283;

  public static final int VIEW_2 = 2131296265;

  public static final int VIEW_3 = 2131296282;

  public static final int VIEW_4 = 2131296276;

  public static final int VIEW_5 = 2131296281;

  public static final int VIEW_6 = 2131296269;

  public static final int VIEW_7 = 2131296286;

  public static final int VIEW_8 = 2131296260;

  public static final int VIEW_9 = 2131296262;

  /**
   * VIEW_10, 2131296294, is the largest value.
   */
  public static final int VIEW_10 = 2131296294;

  public static final int VIEW_11 = 2131296290;

  /**
   * VIEW_12 and VIEW_13 hold the two lowest values, 2131296256 and 2131296257.
   */
  public static final int VIEW_12 = 2131296256;

  public static final int VIEW_13 = 2131296257;

  public static final int VIEW_14 = 2131296272;

  public static final int VIEW_15 = 2131296280;

  public static final int VIEW_16 = 2131296279;

  public static final int VIEW_17 = 2131296261;

  public static final int VIEW_18 = 2131296293;

  public static final int VIEW_19 = 2131296273;

  public static final int VIEW_20 = 2131296263;

  public static final int VIEW_21 = 2131296266;

  public static final int VIEW_22 = 2131296270;

  public static final int VIEW_23 = 2131296274;

  public static final int VIEW_24 = 2131296275;

  public static final int VIEW_25 = 2131296259;

  public static final int VIEW_26 = 2131296288;
}
