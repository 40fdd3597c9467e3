/*
 * Declares a table of public static int arrays that other code reads by field name; the class
 * declares no methods and holds no state beyond these constants. Arrays named attrIds hold one or
 * more int values, arrays named noAttrIds are empty, and one numeric suffix runs from 001 to 172
 * across both kinds. Within each non-empty array the values run in strictly ascending order with
 * no repeats. Many values recur across several arrays, but every array is a separate object, so
 * editing one array never changes another.
 */
package ui.theme;

// Attribute id arrays for the styleable declarations.
public final class StyleableAttrIds {
	
	/**
	 * Each literal builds its own array when the class is initialized. Final fixes only the
	 * field's reference, so element writes through any of these fields are still possible and are
	 * seen by every reader of that field.
	 */
	public static final int[] attrIds001 = {
		2130968843,
		2130969687
	};
	/**
	 * A zero-length array: its length is 0, a for-each loop over it runs no iterations, and
	 * reading index 0 throws ArrayIndexOutOfBoundsException. Each {} literal is a distinct object,
	 * so noAttrIds002 == noAttrIds005 is false even though both are empty.
	 */
	public static final int[] noAttrIds002 = {};
	/**
	 * The sole value here also opens attrIds050 and attrIds080, but the arrays share no storage,
	 * so changing an element in one leaves the others as they are.
	 */
	public static final int[] attrIds003 = {
		16842931
	};
	/**
	 * The same value also sits in attrIds046, at index 9.
	 */
	public static final int[] attrIds004 = {
		16843071
	};
	public static final int[] noAttrIds005 = {};
	/**
	 * An entry's position is its index: 2130968645 is index 0 and 2130969702 is index 5. Inserting
	 * a value in the middle moves every later value up by one index, and keeping the ascending
	 * order fixes where an insert must go.
	 */
	public static final int[] attrIds006 = {
		2130968645,
		2130968652,
		2130968776,
		2130969072,
		2130969567,
		2130969702
	};
	public static final int[] attrIds007 = {
		2130968979,
		2130969120
	};
	public static final int[] attrIds008 = {
		2130968616,
		2130968618
	};
	public static final int[] attrIds009 = {
		16842755,
		2130968576,
		2130968899,
		2130968900,
		2130969608
	};
	public static final int[] attrIds010 = {
		2130968627
	};
	public static final int[] noAttrIds011 = {};
	/**
	 * Holds the same six values in the same order as attrIds148. Because they are two separate
	 * arrays, an edit to one must be repeated in the other if both are meant to stay equal.
	 */
	public static final int[] attrIds012 = {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	public static final int[] attrIds013 = {
		16842960,
		16843161
	};
	/**
	 * 16843161 opens this array, is the second value of attrIds013 and is the only value of
	 * attrIds149.
	 */
	public static final int[] attrIds014 = {
		16843161,
		16843849,
		16843850,
		16843851
	};
	public static final int[] noAttrIds015 = {};
	/**
	 * Together with attrIds093 (2130969547 and 2130969548), these values cover 2130969544 to
	 * 2130969550 except 2130969546, and no value appears in both arrays.
	 */
	public static final int[] attrIds016 = {
		2130969544,
		2130969545,
		2130969549,
		2130969550
	};
	public static final int[] attrIds017 = {
		2130969236,
		2130969237,
		2130969238
	};
	public static final int[] noAttrIds018 = {};
	public static final int[] attrIds019 = {
		16843033,
		2130969534,
		2130969685,
		2130969686
	};
	public static final int[] attrIds020 = {
		16843074,
		2130969681,
		2130969682,
		2130969683
	};
	public static final int[] attrIds021 = {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667
	};
	public static final int[] noAttrIds022 = {};
	public static final int[] noAttrIds023 = {};
	public static final int[] attrIds024 = {
		2130968885
	};
	public static final int[] attrIds025 = {
		2130968898
	};
	public static final int[] noAttrIds026 = {};
	public static final int[] noAttrIds027 = {};
	public static final int[] attrIds028 = {
		2130968666
	};
	public static final int[] noAttrIds029 = {};
	public static final int[] attrIds030 = {
		16843072,
		2130969131
	};
	public static final int[] noAttrIds031 = {};
	public static final int[] attrIds032 = {
		2130968623
	};
	public static final int[] attrIds033 = {
		2130969443,
		2130969488
	};
	public static final int[] noAttrIds034 = {};
	public static final int[] attrIds035 = {
		16843016,
		2130968725,
		2130968726,
		2130968727
	};
	public static final int[] noAttrIds036 = {};
	public static final int[] attrIds037 = {
		2130968730,
		2130968751,
		2130968752,
		2130968753,
		2130969475,
		2130969508,
		2130969509
	};
	public static final int[] attrIds038 = {
		2130969116,
		2130969118,
		2130969119
	};
	public static final int[] attrIds039 = {
		2130968765,
		2130968768
	};
	public static final int[] attrIds040 = {
		2130968766,
		2130969296,
		2130969476
	};
	public static final int[] noAttrIds041 = {};
	public static final int[] attrIds042 = {
		2130969180,
		2130969181
	};
	public static final int[] attrIds043 = {
		16843173,
		16843551,
		16844359,
		2130968624,
		2130969166
	};
	public static final int[] attrIds044 = {
		16843015,
		2130968703,
		2130968713,
		2130968714
	};
	public static final int[] noAttrIds045 = {};
	/**
	 * Ninety values at indexes 0 to 89. The run from 2130969182 to 2130969235 skips exactly
	 * 2130969224, 2130969233 and 2130969234, which appear in attrIds050 instead, and the two
	 * arrays share no value at all.
	 */
	public static final int[] attrIds046 = {
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843840,
		2130968663,
		2130968664,
		2130968665,
		2130968724,
		2130968844,
		2130968847,
		2130969029,
		2130969030,
		2130969031,
		2130969032,
		2130969033,
		2130969034,
		2130969035,
		2130969036,
		2130969037,
		2130969038,
		2130969039,
		2130969040,
		2130969041,
		2130969043,
		2130969044,
		2130969045,
		2130969046,
		2130969047,
		2130969174,
		2130969182,
		2130969183,
		2130969184,
		2130969185,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969194,
		2130969195,
		2130969196,
		2130969197,
		2130969198,
		2130969199,
		2130969200,
		2130969201,
		2130969202,
		2130969203,
		2130969204,
		2130969205,
		2130969206,
		2130969207,
		2130969208,
		2130969209,
		2130969210,
		2130969211,
		2130969212,
		2130969213,
		2130969214,
		2130969215,
		2130969216,
		2130969217,
		2130969218,
		2130969219,
		2130969220,
		2130969221,
		2130969222,
		2130969223,
		2130969225,
		2130969226,
		2130969227,
		2130969228,
		2130969229,
		2130969230,
		2130969231,
		2130969232,
		2130969235
	};
	public static final int[] attrIds047 = {
		2130968849,
		2130969423
	};
	public static final int[] noAttrIds048 = {};
	public static final int[] attrIds049 = {
		2130969165,
		2130969552
	};
	public static final int[] attrIds050 = {
		16842931,
		2130969177,
		2130969178,
		2130969179,
		2130969224,
		2130969233,
		2130969234
	};
	public static final int[] noAttrIds051 = {};
	public static final int[] attrIds052 = {
		16842755
	};
	public static final int[] noAttrIds053 = {};
	/**
	 * Its one value also sits at index 1 of attrIds055.
	 */
	public static final int[] attrIds054 = {
		2130968951
	};
	public static final int[] attrIds055 = {
		2130968779,
		2130968951,
		2130968990,
		2130969078,
		2130969494,
		2130969502
	};
	public static final int[] attrIds056 = {
		2130968667,
		2130968668
	};
	public static final int[] noAttrIds057 = {};
	/**
	 * Its one value is also index 0 of attrIds056.
	 */
	public static final int[] attrIds058 = {
		2130968667
	};
	public static final int[] attrIds059 = {
		2130969148,
		2130969243
	};
	public static final int[] attrIds060 = {
		2130969050,
		2130969051,
		2130969052,
		2130969053,
		2130969054,
		2130969055,
		2130969056
	};
	public static final int[] noAttrIds061 = {};
	public static final int[] attrIds062 = {
		16843017,
		16843264,
		2130969062
	};
	public static final int[] attrIds063 = {
		16842755,
		16842960,
		16842961
	};
	/**
	 * Drops 16842960 from attrIds063, and attrIds065 then drops 16842961 as well, so each array in
	 * the chain is a prefix-preserving subset of the one before.
	 */
	public static final int[] attrIds064 = {
		16842755,
		16842961
	};
	public static final int[] attrIds065 = {
		16842755
	};
	public static final int[] noAttrIds066 = {};
	public static final int[] attrIds067 = {
		16843173,
		16844052
	};
	public static final int[] noAttrIds068 = {};
	public static final int[] attrIds069 = {
		2130969265,
		2130969266,
		2130969267,
		2130969396,
		2130969398,
		2130969399,
		2130969402
	};
	/**
	 * Eight consecutive empty arrays follow, numbered 070 to 077, and each one is its own
	 * zero-length object.
	 */
	public static final int[] noAttrIds070 = {};
	public static final int[] noAttrIds071 = {};
	public static final int[] noAttrIds072 = {};
	public static final int[] noAttrIds073 = {};
	public static final int[] noAttrIds074 = {};
	public static final int[] noAttrIds075 = {};
	public static final int[] noAttrIds076 = {};
	public static final int[] noAttrIds077 = {};
	/**
	 * Sixty-seven values at indexes 0 to 66. Its run from 2130969182 to 2130969232 matches
	 * attrIds046's except that 2130969213 is absent here, so values shared by both arrays sit at
	 * different indexes in each.
	 */
	public static final int[] attrIds078 = {
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130968663,
		2130968664,
		2130968665,
		2130968724,
		2130968847,
		2130969182,
		2130969183,
		2130969184,
		2130969185,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969190,
		2130969191,
		2130969192,
		2130969193,
		2130969194,
		2130969195,
		2130969196,
		2130969197,
		2130969198,
		2130969199,
		2130969200,
		2130969201,
		2130969202,
		2130969203,
		2130969204,
		2130969205,
		2130969206,
		2130969207,
		2130969208,
		2130969209,
		2130969210,
		2130969211,
		2130969212,
		2130969214,
		2130969215,
		2130969216,
		2130969217,
		2130969218,
		2130969219,
		2130969220,
		2130969221,
		2130969222,
		2130969223,
		2130969225,
		2130969226,
		2130969227,
		2130969228,
		2130969229,
		2130969230,
		2130969231,
		2130969232,
		2130969314,
		2130969318,
		2130969324,
		2130969328
	};
	public static final int[] noAttrIds079 = {};
	public static final int[] attrIds080 = {
		16842931,
		16842996,
		16842997,
		16843137
	};
	public static final int[] attrIds081 = {
		2130969113,
		2130969117
	};
	public static final int[] attrIds082 = {
		16843436,
		16843437
	};
	public static final int[] attrIds083 = {
		2130968760,
		2130969110,
		2130969111
	};
	public static final int[] attrIds084 = {
		2130968647,
		2130968648,
		2130968649,
		2130968650
	};
	public static final int[] attrIds085 = {
		2130969268,
		2130969269,
		2130969270,
		2130969271,
		2130969272,
		2130969273
	};
	public static final int[] attrIds086 = {
		16843296,
		16843916,
		2130969503,
		2130969504,
		2130969505,
		2130969506
	};
	public static final int[] noAttrIds087 = {};
	/**
	 * Shares 2130969475 and 2130969509 with attrIds037. Its first value, 2130968729, sits one
	 * below attrIds037's first value and appears nowhere else.
	 */
	public static final int[] attrIds088 = {
		2130968729,
		2130969475,
		2130969509
	};
	public static final int[] noAttrIds089 = {};
	public static final int[] noAttrIds090 = {};
	public static final int[] noAttrIds091 = {};
	public static final int[] noAttrIds092 = {};
	public static final int[] attrIds093 = {
		2130969547,
		2130969548
	};
	public static final int[] attrIds094 = {
		2130968918,
		2130968920,
		2130968921,
		2130968923,
		2130969171
	};
	public static final int[] attrIds095 = {
		2130968713,
		2130969742
	};
	public static final int[] attrIds096 = {
		2130969477,
		2130969485
	};
	public static final int[] attrIds097 = {
		2130969669,
		2130969670,
		2130969671,
		2130969724,
		2130969725,
		2130969726
	};
	public static final int[] attrIds098 = {
		16843958,
		16844159,
		2130969242
	};
	/**
	 * Differs from attrIds098 only at index 0, where this array has 16842804 and that one has
	 * 16843958. Indexes 1 and 2 hold the same two values in both.
	 */
	public static final int[] attrIds099 = {
		16842804,
		16844159,
		2130969242
	};
	public static final int[] attrIds100 = {
		2130968767,
		2130969164
	};
	public static final int[] attrIds101 = {
		2130969261,
		2130969263,
		2130969377,
		2130969564,
		2130969689
	};
	public static final int[] attrIds102 = {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232
	};
	public static final int[] attrIds103 = {
		2130969098,
		2130969099,
		2130969100,
		2130969101,
		2130969102,
		2130969103,
		2130969105
	};
	public static final int[] noAttrIds104 = {};
	public static final int[] noAttrIds105 = {};
	public static final int[] attrIds106 = {
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334
	};
	public static final int[] attrIds107 = {
		2130968628,
		2130968931,
		2130969366,
		2130969368,
		2130969411,
		2130969732
	};
	public static final int[] attrIds108 = {
		2130969388,
		2130969391
	};
	public static final int[] attrIds109 = {
		2130968631,
		2130968887,
		2130969174,
		2130969335,
		2130969367,
		2130969495
	};
	public static final int[] attrIds110 = {
		2130968905,
		2130969175
	};
	public static final int[] attrIds111 = {
		2130969609,
		2130969610,
		2130969611
	};
	public static final int[] noAttrIds112 = {};
	public static final int[] attrIds113 = {
		16842755,
		16843245,
		2130968633,
		2130969384
	};
	public static final int[] attrIds114 = {
		16844014,
		2130968576,
		2130969323,
		2130969740
	};
	public static final int[] attrIds115 = {
		2130969537
	};
	public static final int[] attrIds116 = {
		2130969374
	};
	public static final int[] attrIds117 = {
		2130968906
	};
	public static final int[] attrIds118 = {
		2130969067
	};
	public static final int[] attrIds119 = {
		16843093,
		16843097,
		16843173,
		2130969264,
		2130969477
	};
	public static final int[] noAttrIds120 = {};
	public static final int[] attrIds121 = {
		2130969071,
		2130969136,
		2130969322,
		2130969396,
		2130969402
	};
	public static final int[] noAttrIds122 = {};
	public static final int[] attrIds123 = {
		16842753,
		16842960,
		2130969460
	};
	public static final int[] attrIds124 = {
		2130968764,
		2130969607
	};
	public static final int[] noAttrIds125 = {};
	public static final int[] attrIds126 = {
		16843126,
		16843465,
		2130969393
	};
	public static final int[] attrIds127 = {
		2130969543
	};
	/**
	 * Includes 2130969213, which attrIds046 holds but attrIds078 lacks, along with 16842972, which
	 * also appears in attrIds046.
	 */
	public static final int[] attrIds128 = {
		16842972,
		16843551,
		2130969213,
		2130969367,
		2130969749
	};
	public static final int[] attrIds129 = {
		2130969296
	};
	public static final int[] attrIds130 = {
		2130969326,
		2130969744
	};
	public static final int[] attrIds131 = {
		2130969395,
		2130969401
	};
	public static final int[] noAttrIds132 = {};
	public static final int[] attrIds133 = {
		2130969121
	};
	/**
	 * Ten consecutive values with no gap, so index i holds 2130969516 + i. For example, index 3
	 * holds 2130969519.
	 */
	public static final int[] attrIds134 = {
		2130969516,
		2130969517,
		2130969518,
		2130969519,
		2130969520,
		2130969521,
		2130969522,
		2130969523,
		2130969524,
		2130969525
	};
	public static final int[] attrIds135 = {
		2130968674
	};
	public static final int[] noAttrIds136 = {};
	/**
	 * Index i holds 2130968868 + i only for i up to 4. From index 5 on, the skip over 2130968873
	 * makes each value 2130968869 + i; for example, index 7 is 2130968876.
	 */
	public static final int[] attrIds137 = {
		2130968868,
		2130968869,
		2130968870,
		2130968871,
		2130968872,
		2130968874,
		2130968875,
		2130968876,
		2130968877,
		2130968878
	};
	public static final int[] noAttrIds138 = {};
	public static final int[] attrIds139 = {
		2130968710,
		2130968820,
		2130969462
	};
	public static final int[] noAttrIds140 = {};
	public static final int[] attrIds141 = {
		2130969512,
		2130969513,
		2130969514
	};
	public static final int[] noAttrIds142 = {};
	public static final int[] attrIds143 = {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969431
	};
	public static final int[] attrIds144 = {
		2130969438,
		2130969470,
		2130969471
	};
	public static final int[] attrIds145 = {
		2130968763,
		2130969011,
		2130969012,
		2130969529,
		2130969530,
		2130969531,
		2130969532
	};
	/**
	 * Its last four values match the last four of attrIds145, but they sit at indexes 1 to 4 here
	 * and at indexes 3 to 6 there.
	 */
	public static final int[] attrIds146 = {
		2130969419,
		2130969529,
		2130969530,
		2130969531,
		2130969532
	};
	public static final int[] attrIds147 = {
		16842960,
		2130968848
	};
	public static final int[] attrIds148 = {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	public static final int[] attrIds149 = {
		16843161
	};
	public static final int[] attrIds150 = {
		2130968908
	};
	public static final int[] noAttrIds151 = {};
	public static final int[] attrIds152 = {
		2130969742
	};
	public static final int[] attrIds153 = {
		16842754,
		16842994,
		16843087
	};
	/**
	 * Twenty-six values. Indexes 0 to 21 hold 2130969579 + i; then 2130969601 and 2130969603 are
	 * skipped, so index 22 is 2130969602 and index 25 is 2130969606.
	 */
	public static final int[] attrIds154 = {
		2130969579,
		2130969580,
		2130969581,
		2130969582,
		2130969583,
		2130969584,
		2130969585,
		2130969586,
		2130969587,
		2130969588,
		2130969589,
		2130969590,
		2130969591,
		2130969592,
		2130969593,
		2130969594,
		2130969595,
		2130969596,
		2130969597,
		2130969598,
		2130969599,
		2130969600,
		2130969602,
		2130969604,
		2130969605,
		2130969606
	};
	public static final int[] noAttrIds155 = {};
	public static final int[] attrIds156 = {
		2130969656
	};
	public static final int[] noAttrIds157 = {};
	public static final int[] attrIds158 = {
		16842804,
		2130968965,
		2130968966
	};
	public static final int[] noAttrIds159 = {};
	public static final int[] noAttrIds160 = {};
	/**
	 * Indexes 0 to 8 hold the consecutive run 16843552 to 16843560, and the last value, 16843840,
	 * also sits at index 13 of attrIds046.
	 */
	public static final int[] attrIds161 = {
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840
	};
	public static final int[] noAttrIds162 = {};
	public static final int[] attrIds163 = {
		2130968848,
		2130969450,
		2130969451,
		2130969452,
		2130969453
	};
	public static final int[] attrIds164 = {
		16842752,
		16842970,
		2130969397,
		2130969400,
		2130969665
	};
	public static final int[] attrIds165 = {
		16842964,
		2130968654,
		2130968655
	};
	/**
	 * Its one value is index 0 of both attrIds046 and attrIds078.
	 */
	public static final int[] attrIds166 = {
		16842948
	};
	public static final int[] attrIds167 = {
		16842960,
		16842994,
		16842995
	};
	public static final int[] attrIds168 = {
		2130968788,
		2130969057
	};
	public static final int[] noAttrIds169 = {};
	/**
	 * With attrIds171 and attrIds172, this array covers every value from 2130968830 to 2130968841
	 * exactly once. This one takes 830, 832, 833, 837, 838 and 840 of that range.
	 */
	public static final int[] attrIds170 = {
		2130968830,
		2130968832,
		2130968833,
		2130968837,
		2130968838,
		2130968840
	};
	public static final int[] attrIds171 = {
		2130968831,
		2130968835,
		2130968836,
		2130968841
	};
	/**
	 * Holds the two values of the range that neither attrIds170 nor attrIds171 contains,
	 * 2130968834 and 2130968839.
	 */
	public static final int[] attrIds172 = {
		2130968834,
		2130968839
	};

	
}
