/*
 * Holds 159 int constants that other code reads by name. As compile-time constants, their values
 * are copied into each referencing class, so changing one here requires recompiling every user.
 * The values range from 2131231094 to 2131231560, a span of 466. Their order follows neither the
 * numeric suffix nor any fixed step, so one constant cannot be computed from its neighbour.
 */
package app.resources2;

/**
 * The class is final and declares no constructor, so it gets Java's default public constructor;
 * the constants need no instance and are read as DrawableIds.DRAWABLE_n.
 */
public final class DrawableIds {
  /**
   * DRAWABLE_1 is 2131231525 and DRAWABLE_2 is 2131231374, a drop of 151, which shows from the
   * start that suffix order is not value order.
   */
  public static final int DRAWABLE_1 = 2131231525;

  public static final int DRAWABLE_2 = 2131231374;

  public static final int DRAWABLE_3 = 2131231442;

  public static final int DRAWABLE_4 = 2131231298;

  /**
   * DRAWABLE_5 is 2131231217. Every value from 2131231204 through 2131231221 is present in this
   * class, but those eighteen values are spread across eighteen unrelated suffixes, among them
   * DRAWABLE_14, DRAWABLE_25 and DRAWABLE_159. A run of consecutive values therefore says nothing
   * about which names sit next to each other.
   */
  public static final int DRAWABLE_5 = 2131231217;

  public static final int DRAWABLE_6 = 2131231254;

  public static final int DRAWABLE_7 = 2131231365;

  public static final int DRAWABLE_8 = 2131231408;

  public static final int DRAWABLE_9 = 2131231519;

  /**
   * DRAWABLE_10, 2131231253, is one less than DRAWABLE_6, so here too the higher suffix holds the
   * lower value.
   */
  public static final int DRAWABLE_10 = 2131231253;

  public static final int DRAWABLE_11 = 2131231308;

  public static final int DRAWABLE_12 = 2131231527;

  public static final int DRAWABLE_13 = 2131231486;

  public static final int DRAWABLE_14 = 2131231204;

  public static final int DRAWABLE_15 = 2131231489;

  public static final int DRAWABLE_16 = 2131231538;

  public static final int DRAWABLE_17 = 2131231498;

  public static final int DRAWABLE_18 = 2131231450;

  public static final int DRAWABLE_19 = 2131231262;

  public static final int DRAWABLE_20 = 2131231405;

  public static final int DRAWABLE_21 = 2131231411;

  public static final int DRAWABLE_22 = 2131231307;

  public static final int DRAWABLE_23 = 2131231415;

  public static final int DRAWABLE_24 = 2131231528;

  public static final int DRAWABLE_25 = 2131231216;

  public static final int DRAWABLE_26 = 2131231491;

  public static final int DRAWABLE_27 = 2131231470;

  public static final int DRAWABLE_28 = 2131231404;

  public static final int DRAWABLE_29 = 2131231310;

  public static final int DRAWABLE_30 = 2131231453;

  public static final int DRAWABLE_31 = 2131231515;

  public static final int DRAWABLE_32 = 2131231474;

  public static final int DRAWABLE_33 = 2131231266;

  public static final int DRAWABLE_34 = 2131231212;

  public static final int DRAWABLE_35 = 2131231215;

  public static final int DRAWABLE_36 = 2131231286;

  public static final int DRAWABLE_37 = 2131231480;

  public static final int DRAWABLE_38 = 2131231305;

  public static final int DRAWABLE_39 = 2131231349;

  public static final int DRAWABLE_40 = 2131231371;

  public static final int DRAWABLE_41 = 2131231396;

  public static final int DRAWABLE_42 = 2131231362;

  public static final int DRAWABLE_43 = 2131231402;

  public static final int DRAWABLE_44 = 2131231465;

  public static final int DRAWABLE_45 = 2131231264;

  public static final int DRAWABLE_46 = 2131231472;

  public static final int DRAWABLE_47 = 2131231206;

  /**
   * DRAWABLE_48 (2131231554), DRAWABLE_152 (2131231555) and DRAWABLE_149 (2131231556) hold three
   * consecutive values near the top of the range, despite their far-apart suffixes.
   */
  public static final int DRAWABLE_48 = 2131231554;

  public static final int DRAWABLE_49 = 2131231218;

  public static final int DRAWABLE_50 = 2131231390;

  public static final int DRAWABLE_51 = 2131231379;

  public static final int DRAWABLE_52 = 2131231297;

  /**
   * DRAWABLE_53, 2131231496, is one more than DRAWABLE_72's 2131231495.
   */
  public static final int DRAWABLE_53 = 2131231496;

  public static final int DRAWABLE_54 = 2131231169;

  public static final int DRAWABLE_55 = 2131231259;

  public static final int DRAWABLE_56 = 2131231488;

  public static final int DRAWABLE_57 = 2131231358;

  public static final int DRAWABLE_58 = 2131231276;

  public static final int DRAWABLE_59 = 2131231382;

  public static final int DRAWABLE_60 = 2131231175;

  public static final int DRAWABLE_61 = 2131231378;

  public static final int DRAWABLE_62 = 2131231447;

  public static final int DRAWABLE_63 = 2131231306;

  public static final int DRAWABLE_64 = 2131231367;

  public static final int DRAWABLE_65 = 2131231534;

  public static final int DRAWABLE_66 = 2131231311;

  /**
   * DRAWABLE_67, 2131231558, is exceeded only by DRAWABLE_96.
   */
  public static final int DRAWABLE_67 = 2131231558;

  public static final int DRAWABLE_68 = 2131231454;

  public static final int DRAWABLE_69 = 2131231529;

  public static final int DRAWABLE_70 = 2131231313;

  public static final int DRAWABLE_71 = 2131231341;

  public static final int DRAWABLE_72 = 2131231495;

  public static final int DRAWABLE_73 = 2131231523;

  public static final int DRAWABLE_74 = 2131231357;

  public static final int DRAWABLE_75 = 2131231299;

  public static final int DRAWABLE_76 = 2131231432;

  public static final int DRAWABLE_77 = 2131231322;

  public static final int DRAWABLE_78 = 2131231225;

  public static final int DRAWABLE_79 = 2131231220;

  public static final int DRAWABLE_80 = 2131231339;

  public static final int DRAWABLE_81 = 2131231493;

  public static final int DRAWABLE_82 = 2131231345;

  public static final int DRAWABLE_83 = 2131231433;

  public static final int DRAWABLE_84 = 2131231537;

  public static final int DRAWABLE_85 = 2131231546;

  public static final int DRAWABLE_86 = 2131231255;

  public static final int DRAWABLE_87 = 2131231321;

  public static final int DRAWABLE_88 = 2131231381;

  public static final int DRAWABLE_89 = 2131231416;

  public static final int DRAWABLE_90 = 2131231312;

  /**
   * DRAWABLE_91, 2131231094, is the smallest value in the class; DRAWABLE_99 below holds the next
   * integer, 2131231095.
   */
  public static final int DRAWABLE_91 = 2131231094;

  public static final int DRAWABLE_92 = 2131231413;

  public static final int DRAWABLE_93 = 2131231373;

  public static final int DRAWABLE_94 = 2131231232;

  public static final int DRAWABLE_95 = 2131231301;

  /**
   * DRAWABLE_96, 2131231560, is the largest value. Subtracting DRAWABLE_91's 2131231094 from it
   * gives the span of 466.
   */
  public static final int DRAWABLE_96 = 2131231560;

  public static final int DRAWABLE_97 = 2131231482;

  public static final int DRAWABLE_98 = 2131231265;

  public static final int DRAWABLE_99 = 2131231095;

  public static final int DRAWABLE_100 = 2131231332;

  public static final int DRAWABLE_101 = 2131231508;

  public static final int DRAWABLE_102 = 2131231288;

  public static final int DRAWABLE_103 = 2131231338;

  public static final int DRAWABLE_104 = 2131231291;

  public static final int DRAWABLE_105 = 2131231497;

  public static final int DRAWABLE_106 = 2131231485;

  public static final int DRAWABLE_107 = 2131231380;

  public static final int DRAWABLE_108 = 2131231208;

  public static final int DRAWABLE_109 = 2131231214;

  public static final int DRAWABLE_110 = 2131231394;

  public static final int DRAWABLE_111 = 2131231335;

  public static final int DRAWABLE_112 = 2131231256;

  public static final int DRAWABLE_113 = 2131231213;

  public static final int DRAWABLE_114 = 2131231294;

  public static final int DRAWABLE_115 = 2131231366;

  public static final int DRAWABLE_116 = 2131231296;

  public static final int DRAWABLE_117 = 2131231425;

  public static final int DRAWABLE_118 = 2131231473;

  public static final int DRAWABLE_119 = 2131231348;

  public static final int DRAWABLE_120 = 2131231434;

  public static final int DRAWABLE_121 = 2131231398;

  public static final int DRAWABLE_122 = 2131231171;

  public static final int DRAWABLE_123 = 2131231456;

  public static final int DRAWABLE_124 = 2131231369;

  public static final int DRAWABLE_125 = 2131231410;

  public static final int DRAWABLE_126 = 2131231530;

  public static final int DRAWABLE_127 = 2131231290;

  public static final int DRAWABLE_128 = 2131231267;

  public static final int DRAWABLE_129 = 2131231221;

  public static final int DRAWABLE_130 = 2131231518;

  public static final int DRAWABLE_131 = 2131231209;

  public static final int DRAWABLE_132 = 2131231261;

  public static final int DRAWABLE_133 = 2131231302;

  public static final int DRAWABLE_134 = 2131231176;

  public static final int DRAWABLE_135 = 2131231205;

  public static final int DRAWABLE_136 = 2131231343;

  public static final int DRAWABLE_137 = 2131231346;

  public static final int DRAWABLE_138 = 2131231207;

  public static final int DRAWABLE_139 = 2131231257;

  public static final int DRAWABLE_140 = 2131231536;

  public static final int DRAWABLE_141 = 2131231333;

  public static final int DRAWABLE_142 = 2131231483;

  public static final int DRAWABLE_143 = 2131231337;

  public static final int DRAWABLE_144 = 2131231397;

  public static final int DRAWABLE_145 = 2131231329;

  public static final int DRAWABLE_146 = 2131231429;

  public static final int DRAWABLE_147 = 2131231210;

  public static final int DRAWABLE_148 = 2131231260;

  public static final int DRAWABLE_149 = 2131231556;

  public static final int DRAWABLE_150 = 2131231376;

  public static final int DRAWABLE_151 = 2131231484;

  public static final int DRAWABLE_152 = 2131231555;

  public static final int DRAWABLE_153 = 2131231211;

  public static final int DRAWABLE_154 = 2131231520;

  public static final int DRAWABLE_155 = 2131231414;

  /**
   * DRAWABLE_156, 2131231163, is the third smallest value, 68 above DRAWABLE_99's 2131231095.
   */
  public static final int DRAWABLE_156 = 2131231163;

  public static final int DRAWABLE_157 = 2131231440;

  public static final int DRAWABLE_158 = 2131231455;

  /**
   * DRAWABLE_159, 2131231219, sits inside the 2131231204 to 2131231221 run, between DRAWABLE_49's
   * 2131231218 and DRAWABLE_79's 2131231220.
   */
  public static final int DRAWABLE_159 = 2131231219;
}
