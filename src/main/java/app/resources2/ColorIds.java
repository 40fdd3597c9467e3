/*
 * Holds fifty-three int constants that other code reads by name. Each is a compile-time constant,
 * so its value is copied into every referencing class when that class is compiled, and an edit
 * here reaches that class only after it is recompiled. The values lie between 2131100428 and
 * 2131100563 but do not rise with the numeric suffix, so no constant can be derived from another
 * by adding to it.
 */
package app.resources2;

/**
 * Because these are static final primitives set from literals, they can also serve as case labels
 * in a switch statement.
 */
public final class ColorIds {
  /**
   * COLOR_1 is 2131100556 while COLOR_2 is the lower 2131100487, so suffix order and value order
   * differ from the first pair on.
   */
  public static final int COLOR_1 = 2131100556;

  public static final int COLOR_2 = 2131100487;

  public static final int COLOR_3 = 2131100505;

  /**
   * COLOR_4, 2131100504, is one less than COLOR_3 just above it, so the higher suffix holds the
   * lower value.
   */
  public static final int COLOR_4 = 2131100504;

  public static final int COLOR_5 = 2131100454;

  public static final int COLOR_6 = 2131100524;

  public static final int COLOR_7 = 2131100485;

  public static final int COLOR_8 = 2131100531;

  public static final int COLOR_9 = 2131100471;

  public static final int COLOR_10 = 2131100482;

  public static final int COLOR_11 = 2131100545;

  public static final int COLOR_12 = 2131100563;

  /**
   * COLOR_12, 2131100563, is the largest value in this class.
   */
  public static final int COLOR_13 = 2131100525;

  public static final int COLOR_14 = 2131100458;

  public static final int COLOR_15 = 2131100488;

  public static final int COLOR_16 = 2131100555;

  public static final int COLOR_17 = 2131100441;

  public static final int COLOR_18 = 2131100515;

  public static final int COLOR_19 = 2131100538;

  public static final int COLOR_20 = 2131100447;

  public static final int COLOR_21 = 2131100557;

  public static final int COLOR_22 = 2131100496;

  public static final int COLOR_23 = 2131100491;

  public static final int COLOR_24 = 2131100507;

  /**
   * COLOR_25, 2131100428, is the smallest value in this class.
   */
  public static final int COLOR_25 = 2131100428;

  public static final int COLOR_26 = 2131100497;

  public static final int COLOR_27 = 2131100558;

  public static final int COLOR_28 = 2131100529;

  public static final int COLOR_29 = 2131100430;

  public static final int COLOR_30 = 2131100546;

  public static final int COLOR_31 = 2131100549;

  public static final int COLOR_32 = 2131100461;

  public static final int COLOR_33 = 2131100481;

  public static final int COLOR_34 = 2131100508;

  public static final int COLOR_35 = 2131100473;

  /**
   * COLOR_36 and COLOR_37 hold consecutive values, 2131100552 and 2131100553, a case where
   * adjacent suffixes are also adjacent in value.
   */
  public static final int COLOR_36 = 2131100552;

  public static final int COLOR_37 = 2131100553;

  public static final int COLOR_38 = 2131100444;

  public static final int COLOR_39 = 2131100547;

  public static final int COLOR_40 = 2131100532;

  public static final int COLOR_41 = 2131100492;

  public static final int COLOR_42 = 2131100463;

  public static final int COLOR_43 = 2131100523;

  public static final int COLOR_44 = 2131100561;

  public static final int COLOR_45 = 2131100451;

  public static final int COLOR_46 = 2131100455;

  public static final int COLOR_47 = 2131100460;

  public static final int COLOR_48 = 2131100514;

  public static final int COLOR_49 = 2131100466;

  public static final int COLOR_50 = 2131100516;

  public static final int COLOR_51 = 2131100470;

  public static final int COLOR_52 = 2131100434;

  public static final int COLOR_53 = 2131100489;
}
