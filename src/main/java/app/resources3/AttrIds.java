/*
 * Holds only data: 206 int constants with small values from 0 to 126, and 34 int arrays of much
 * larger numbers, with no methods and no other state. Nothing in the class ties a given constant
 * to a given array, so any pairing between them is made by the code that reads these fields. Read
 * as a position, a constant works only with arrays long enough to hold it. The lengths noted
 * further down show which arrays each size of value can reach without an
 * ArrayIndexOutOfBoundsException.
 */
package app.resources3;

/** Styled-attribute indices and the attribute id arrays they index into. */
public final class AttrIds {
    /**
     * Each VALUE_ field is a compile-time constant, so javac copies its number into every class
     * that reads it. Editing a number here does not reach such a class until that class is
     * recompiled as well. The arrays below are not compile-time constants and are read here at run
     * time.
     */
    public static final int VALUE_001 = 24;
    public static final int VALUE_002 = 120;
    public static final int VALUE_003 = 7;
    public static final int VALUE_004 = 10;
    public static final int VALUE_005 = 2;
    public static final int VALUE_006 = 11;
    public static final int VALUE_007 = 15;
    /**
     * VALUE_008, VALUE_010 and VALUE_013 all hold 0, and many other names share a number too. A
     * comparison by value cannot tell two such constants apart, so they do not work as distinct
     * keys in a switch or a map.
     */
    public static final int VALUE_008 = 0;
    public static final int VALUE_009 = 4;
    public static final int VALUE_010 = 0;
    public static final int VALUE_011 = 4;
    public static final int VALUE_012 = 1;
    public static final int VALUE_013 = 0;
    public static final int VALUE_014 = 16;
    public static final int VALUE_015 = 15;
    public static final int VALUE_016 = 3;
    public static final int VALUE_017 = 4;
    public static final int VALUE_018 = 25;
    public static final int VALUE_019 = 3;
    public static final int VALUE_020 = 1;
    public static final int VALUE_021 = 1;
    public static final int VALUE_022 = 10;
    public static final int VALUE_023 = 3;
    public static final int VALUE_024 = 5;
    public static final int VALUE_025 = 4;
    public static final int VALUE_026 = 9;
    public static final int VALUE_027 = 18;
    public static final int VALUE_028 = 19;
    public static final int VALUE_029 = 11;
    public static final int VALUE_030 = 3;
    public static final int VALUE_031 = 2;
    public static final int VALUE_032 = 3;
    public static final int VALUE_033 = 0;
    public static final int VALUE_034 = 15;
    /**
     * 36, like VALUE_080's 37, lies past the last position of every array here except ARRAY_13
     * (127 entries) and ARRAY_22 (47 entries). The next longest array, ARRAY_31, stops at position
     * 29.
     */
    public static final int VALUE_035 = 36;
    public static final int VALUE_036 = 6;
    public static final int VALUE_037 = 1;
    public static final int VALUE_038 = 3;
    public static final int VALUE_039 = 5;
    public static final int VALUE_040 = 13;
    public static final int VALUE_041 = 4;
    public static final int VALUE_042 = 6;
    public static final int VALUE_043 = 25;
    public static final int VALUE_044 = 28;
    public static final int VALUE_045 = 5;
    public static final int VALUE_046 = 1;
    public static final int VALUE_047 = 18;
    public static final int VALUE_048 = 118;
    public static final int VALUE_049 = 13;
    public static final int VALUE_050 = 0;
    public static final int VALUE_051 = 2;
    public static final int VALUE_052 = 20;
    public static final int VALUE_053 = 17;
    public static final int VALUE_054 = 0;
    public static final int VALUE_055 = 28;
    public static final int VALUE_056 = 4;
    public static final int VALUE_057 = 2;
    public static final int VALUE_058 = 13;
    public static final int VALUE_059 = 123;
    public static final int VALUE_060 = 25;
    public static final int VALUE_061 = 6;
    public static final int VALUE_062 = 1;
    public static final int VALUE_063 = 9;
    public static final int VALUE_064 = 3;
    public static final int VALUE_065 = 2;
    public static final int VALUE_066 = 0;
    public static final int VALUE_067 = 4;
    public static final int VALUE_068 = 0;
    /**
     * 126 is the largest number in the list and is exactly the last position of ARRAY_13, whose
     * 127 entries run from 0 to 126. A value of 127 or more would be out of range for every array
     * in the class.
     */
    public static final int VALUE_069 = 126;
    public static final int VALUE_070 = 7;
    public static final int VALUE_071 = 7;
    public static final int VALUE_072 = 122;
    public static final int VALUE_073 = 8;
    public static final int VALUE_074 = 2;
    public static final int VALUE_075 = 116;
    public static final int VALUE_076 = 6;
    public static final int VALUE_077 = 5;
    public static final int VALUE_078 = 0;
    public static final int VALUE_079 = 2;
    public static final int VALUE_080 = 37;
    public static final int VALUE_081 = 1;
    public static final int VALUE_082 = 11;
    public static final int VALUE_083 = 8;
    public static final int VALUE_084 = 20;
    public static final int VALUE_085 = 6;
    public static final int VALUE_086 = 12;
    public static final int VALUE_087 = 19;
    public static final int VALUE_088 = 0;
    public static final int VALUE_089 = 3;
    public static final int VALUE_090 = 3;
    public static final int VALUE_091 = 9;
    public static final int VALUE_092 = 1;
    public static final int VALUE_093 = 3;
    public static final int VALUE_094 = 0;
    public static final int VALUE_095 = 14;
    public static final int VALUE_096 = 10;
    public static final int VALUE_097 = 7;
    public static final int VALUE_098 = 13;
    public static final int VALUE_099 = 21;
    public static final int VALUE_100 = 4;
    public static final int VALUE_101 = 5;
    public static final int VALUE_102 = 10;
    public static final int VALUE_103 = 5;
    public static final int VALUE_104 = 12;
    public static final int VALUE_105 = 5;
    public static final int VALUE_106 = 2;
    public static final int VALUE_107 = 4;
    public static final int VALUE_108 = 125;
    public static final int VALUE_109 = 0;
    public static final int VALUE_110 = 2;
    public static final int VALUE_111 = 0;
    public static final int VALUE_112 = 22;
    public static final int VALUE_113 = 13;
    public static final int VALUE_114 = 3;
    public static final int VALUE_115 = 3;
    public static final int VALUE_116 = 11;
    public static final int VALUE_117 = 119;
    public static final int VALUE_118 = 16;
    public static final int VALUE_119 = 4;
    public static final int VALUE_120 = 2;
    public static final int VALUE_121 = 24;
    public static final int VALUE_122 = 8;
    public static final int VALUE_123 = 14;
    public static final int VALUE_124 = 5;
    /**
     * 29 is the last position of ARRAY_31 (30 entries). It is one past the end of ARRAY_01, whose
     * 29 entries run from 0 to 28, so reading ARRAY_01[29] throws ArrayIndexOutOfBoundsException.
     */
    public static final int VALUE_125 = 29;
    public static final int VALUE_126 = 0;
    public static final int VALUE_127 = 5;
    public static final int VALUE_128 = 12;
    public static final int VALUE_129 = 1;
    public static final int VALUE_130 = 9;
    public static final int VALUE_131 = 27;
    public static final int VALUE_132 = 3;
    public static final int VALUE_133 = 23;
    public static final int VALUE_134 = 15;
    public static final int VALUE_135 = 10;
    public static final int VALUE_136 = 2;
    public static final int VALUE_137 = 124;
    public static final int VALUE_138 = 15;
    public static final int VALUE_139 = 9;
    public static final int VALUE_140 = 5;
    public static final int VALUE_141 = 27;
    public static final int VALUE_142 = 8;
    public static final int VALUE_143 = 0;
    public static final int VALUE_144 = 7;
    public static final int VALUE_145 = 26;
    public static final int VALUE_146 = 1;
    public static final int VALUE_147 = 2;
    public static final int VALUE_148 = 26;
    /**
     * 86 is beyond the 47 entries of ARRAY_22. Among these arrays only ARRAY_13 is long enough to
     * index with it. The same holds for each value from 116 to 126 in this list.
     */
    public static final int VALUE_149 = 86;
    public static final int VALUE_150 = 0;
    public static final int VALUE_151 = 1;
    public static final int VALUE_152 = 3;
    public static final int VALUE_153 = 15;
    public static final int VALUE_154 = 5;
    public static final int VALUE_155 = 3;
    public static final int VALUE_156 = 1;
    public static final int VALUE_157 = 3;
    public static final int VALUE_158 = 0;
    public static final int VALUE_159 = 117;
    public static final int VALUE_160 = 1;
    /**
     * 46 is exactly the last position of ARRAY_22, whose 47 entries run from 0 to 46.
     */
    public static final int VALUE_161 = 46;
    public static final int VALUE_162 = 2;
    public static final int VALUE_163 = 7;
    public static final int VALUE_164 = 12;
    public static final int VALUE_165 = 7;
    public static final int VALUE_166 = 10;
    public static final int VALUE_167 = 14;
    public static final int VALUE_168 = 2;
    public static final int VALUE_169 = 11;
    public static final int VALUE_170 = 17;
    public static final int VALUE_171 = 14;
    public static final int VALUE_172 = 2;
    public static final int VALUE_173 = 0;
    public static final int VALUE_174 = 9;
    public static final int VALUE_175 = 12;
    public static final int VALUE_176 = 0;
    public static final int VALUE_177 = 12;
    public static final int VALUE_178 = 14;
    public static final int VALUE_179 = 1;
    public static final int VALUE_180 = 14;
    public static final int VALUE_181 = 13;
    public static final int VALUE_182 = 1;
    public static final int VALUE_183 = 2;
    public static final int VALUE_184 = 6;
    public static final int VALUE_185 = 0;
    public static final int VALUE_186 = 0;
    public static final int VALUE_187 = 8;
    public static final int VALUE_188 = 0;
    public static final int VALUE_189 = 4;
    public static final int VALUE_190 = 2;
    public static final int VALUE_191 = 20;
    public static final int VALUE_192 = 4;
    public static final int VALUE_193 = 1;
    public static final int VALUE_194 = 1;
    public static final int VALUE_195 = 2;
    public static final int VALUE_196 = 121;
    public static final int VALUE_197 = 10;
    public static final int VALUE_198 = 1;
    public static final int VALUE_199 = 0;
    public static final int VALUE_200 = 22;
    public static final int VALUE_201 = 2;
    public static final int VALUE_202 = 19;
    public static final int VALUE_203 = 1;
    public static final int VALUE_204 = 6;
    public static final int VALUE_205 = 1;
    /**
     * 0 is the first position of any non-empty array. It still fails for ARRAY_04 and ARRAY_08,
     * which have length 0.
     */
    public static final int VALUE_206 = 0;

    /**
     * Every array below lists its entries in ascending order, with the smaller numbers first.
     * Inserting an entry moves each later entry up one position, which changes what any stored
     * position picks out, so a new id goes at the end only if it is the largest. ARRAY_01 has 29
     * entries, at positions 0 to 28.
     */
    public static final int[] ARRAY_01 = { 2130968645, 2130968652, 2130968653, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968895, 2130968916, 2130968917, 2130968951, 2130969072, 2130969079, 2130969085, 2130969086, 2130969090, 2130969114, 2130969137, 2130969260, 2130969378, 2130969431, 2130969439, 2130969440, 2130969563, 2130969567, 2130969688, 2130969702 };
    public static final int[] ARRAY_02 = { 16842931 };
    public static final int[] ARRAY_03 = { 16843071 };
    /**
     * The array has length 0, so a loop over it runs zero times and any index throws. It is a
     * separate object from ARRAY_08, because each {} initializer creates its own array, so
     * ARRAY_04 == ARRAY_08 is false even though both are empty.
     */
    public static final int[] ARRAY_04 = {};
    public static final int[] ARRAY_05 = { 2130968645, 2130968652, 2130968776, 2130969072, 2130969567, 2130969702 };
    /**
     * The array has two entries, at positions 0 and 1. Of the numbers listed above, only 0 and 1
     * are in range for it.
     */
    public static final int[] ARRAY_06 = { 2130968979, 2130969120 };
    public static final int[] ARRAY_07 = { 16842994, 2130968706, 2130968709, 2130969249, 2130969250, 2130969373, 2130969498, 2130969507 };
    public static final int[] ARRAY_08 = {};
    /**
     * The array has four entries, so positions 0 to 3 are valid. A value such as 4 or 5 from the
     * list above would throw.
     */
    public static final int[] ARRAY_09 = { 16843033, 2130969534, 2130969685, 2130969686 };
    public static final int[] ARRAY_10 = { 16843074, 2130969681, 2130969682, 2130969683 };
    public static final int[] ARRAY_11 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * The array has 22 entries. Its last four numbers also form the last four entries of ARRAY_30.
     * Each literal builds its own array, so setting an element of one array leaves the other
     * unchanged.
     */
    public static final int[] ARRAY_12 = { 16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968932, 2130968933, 2130968934, 2130968935, 2130968937, 2130968938, 2130968939, 2130968940, 2130968955, 2130969013, 2130969049, 2130969059, 2130969170, 2130969242, 2130969612, 2130969661 };
    /**
     * The array has 127 entries, at positions 0 to 126. It is the only array here that can take 86
     * or any value from 116 to 126 as a position. Removing even one entry would put VALUE_069's
     * 126 out of range.
     */
    public static final int[] ARRAY_13 = { 16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968617, 2130968619, 2130968620, 2130968621, 2130968622, 2130968637, 2130968679, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968711, 2130968712, 2130968728, 2130968739, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795, 2130968796, 2130968814, 2130968816, 2130968827, 2130968866, 2130968913, 2130968914, 2130968915, 2130968919, 2130968924, 2130968944, 2130968945, 2130968948, 2130968949, 2130968950, 2130969085, 2130969112, 2130969245, 2130969246, 2130969247, 2130969248, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969403, 2130969404, 2130969405, 2130969430, 2130969432, 2130969444, 2130969446, 2130969447, 2130969448, 2130969469, 2130969472, 2130969473, 2130969474, 2130969527, 2130969528, 2130969577, 2130969635, 2130969637, 2130969638, 2130969639, 2130969641, 2130969642, 2130969643, 2130969644, 2130969650, 2130969651, 2130969708, 2130969709, 2130969711, 2130969712, 2130969748, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766 };
    public static final int[] ARRAY_14 = { 2130968623 };
    public static final int[] ARRAY_15 = { 16843016, 2130968725, 2130968726, 2130968727 };
    public static final int[] ARRAY_16 = { 16843015, 2130968703, 2130968713, 2130968714 };
    public static final int[] ARRAY_17 = { 2130968634, 2130968635, 2130968662, 2130968788, 2130968936, 2130969064, 2130969526, 2130969666 };
    public static final int[] ARRAY_18 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968917, 2130968922, 2130969319, 2130969492 };
    public static final int[] ARRAY_19 = { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] ARRAY_20 = { 16843436, 16843437 };
    public static final int[] ARRAY_21 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * The array has 47 entries, at positions 0 to 46. After ARRAY_13 it is the only array long
     * enough for 36, 37 or 46.
     */
    public static final int[] ARRAY_22 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968613, 2130968614, 2130968615, 2130968625, 2130968850, 2130968925, 2130968926, 2130968927, 2130969096, 2130969097, 2130969104, 2130969106, 2130969107, 2130969108, 2130969126, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969386, 2130969490, 2130969568, 2130969569, 2130969570, 2130969663, 2130969664, 2130969703, 2130969704, 2130969705, 2130969714 };
    public static final int[] ARRAY_23 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969160, 2130969162, 2130969436, 2130969557 };
    public static final int[] ARRAY_24 = { 16843126, 16843465, 2130969393 };
    public static final int[] ARRAY_25 = { 2130969543 };
    public static final int[] ARRAY_26 = { 2130969395, 2130969401 };
    /**
     * The array has 17 entries, at positions 0 to 16. Values of 17 or more from the list above
     * fall outside it.
     */
    public static final int[] ARRAY_27 = { 16842970, 16843039, 16843296, 16843364, 2130968769, 2130968842, 2130968907, 2130969066, 2130969109, 2130969173, 2130969441, 2130969442, 2130969467, 2130969468, 2130969562, 2130969574, 2130969750 };
    public static final int[] ARRAY_28 = { 16842930, 16843126, 16843131, 16843362, 2130969431 };
    public static final int[] ARRAY_29 = { 16843044, 16843045, 16843074, 2130969497, 2130969533, 2130969575, 2130969576, 2130969578, 2130969675, 2130969676, 2130969677, 2130969719, 2130969729, 2130969730 };
    /**
     * The array has 16 entries, at positions 0 to 15. Its last four numbers match the tail of
     * ARRAY_12, but here they sit at positions 12 to 15, while in ARRAY_12 they sit at 18 to 21.
     */
    public static final int[] ARRAY_30 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969049, 2130969059, 2130969612, 2130969661 };
    /**
     * The array has 30 entries, at positions 0 to 29. It shares the run 2130968851 to 2130968856
     * with ARRAY_01, but that run sits at positions 5 to 10 here and at 3 to 8 there. The same
     * number therefore has a different position in each array that holds it.
     */
    public static final int[] ARRAY_31 = { 16842927, 16843072, 2130968704, 2130968777, 2130968778, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130969260, 2130969262, 2130969312, 2130969320, 2130969375, 2130969376, 2130969431, 2130969563, 2130969565, 2130969566, 2130969688, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969699, 2130969700 };
    public static final int[] ARRAY_32 = { 16842752, 16842970, 2130969397, 2130969400, 2130969665 };
    public static final int[] ARRAY_33 = { 16842964, 2130968654, 2130968655 };
    /**
     * The array has three entries, so only 0, 1 and 2 are valid positions. Like the other short
     * arrays, it cannot take most of the numbers listed above.
     */
    public static final int[] ARRAY_34 = { 16842960, 16842994, 16842995 };
}
