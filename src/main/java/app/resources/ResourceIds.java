/*
 * Holds two tables of fixed integers. The first is a set of int constants whose names repeat their
 * own value and add an occurrence counter. The second is a set of int arrays, each named after its
 * first element with a counter for repeats. The index constants are small non-negative values that
 * fit as positions into the arrays, so a lookup has the form array[index]; nothing here pairs a
 * particular index with a particular array. No method exists and no value changes after class
 * initialization, so every result rests on an index staying below the length of the array it is
 * used with and on each array keeping its element order.
 */
package app.resources;

/**
 * Attribute indices and attribute resource id arrays.
 */
public final class ResourceIds {

    /**
     * Every INDEX constant is named INDEX_<value>_<n>. The first number repeats the constant's own
     * value, and n counts from 1 the constants with that value in declaration order, so INDEX_36_1
     * here is followed later by INDEX_36_2, both equal to 36. All of them are compile-time
     * constants, so javac copies the number into each class that reads it. Changing a value here
     * has no effect on already compiled callers until they are rebuilt, and reading one of these
     * does not start initialization of this class.
     */
    public static final int INDEX_36_1 = 36;
    public static final int INDEX_11_1 = 11;
    public static final int INDEX_40_1 = 40;
    /**
     * INDEX_1_1 and INDEX_1_2 two lines down hold the same value, so they are identical at run
     * time and could not label two separate cases of one switch. The value 1 is a valid position
     * in any array here with two or more entries; in ATTRS_2130968979_1, for example, it reads
     * 2130969120. Against a one-element array such as ATTRS_16842931_1 it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_1_1 = 1;
    public static final int INDEX_13_1 = 13;
    public static final int INDEX_1_2 = 1;
    public static final int INDEX_5_1 = 5;
    public static final int INDEX_4_1 = 4;
    public static final int INDEX_16_1 = 16;
    public static final int INDEX_7_1 = 7;
    public static final int INDEX_23_1 = 23;
    public static final int INDEX_2_1 = 2;
    public static final int INDEX_9_1 = 9;
    public static final int INDEX_1_3 = 1;
    public static final int INDEX_15_1 = 15;
    public static final int INDEX_1_4 = 1;
    /**
     * At 49 this index needs an array of at least 50 entries. Against a shorter one such as
     * ATTRS_2130968645_1, whose 29 entries end at position 28, the read fails with
     * ArrayIndexOutOfBoundsException rather than returning a default.
     */
    public static final int INDEX_49_1 = 49;
    /**
     * Zero reads the first entry, which is also the value embedded in that array's name, so with
     * ATTRS_2130968979_1 it yields 2130968979. It is valid for every non-empty array here, yet
     * ATTRS_EMPTY_1 and ATTRS_EMPTY_2 have no position 0 and reject it.
     */
    public static final int INDEX_0_1 = 0;
    public static final int INDEX_3_1 = 3;
    public static final int INDEX_6_1 = 6;
    public static final int INDEX_5_2 = 5;
    public static final int INDEX_5_3 = 5;
    public static final int INDEX_22_1 = 22;
    public static final int INDEX_4_2 = 4;
    public static final int INDEX_1_5 = 1;
    public static final int INDEX_26_1 = 26;
    public static final int INDEX_3_2 = 3;
    public static final int INDEX_4_3 = 4;
    public static final int INDEX_8_1 = 8;
    public static final int INDEX_6_2 = 6;
    public static final int INDEX_5_4 = 5;
    /**
     * Value 30 appears three times, as INDEX_30_1, INDEX_30_2 and INDEX_30_3. Any of the three
     * reads position 30, which exists only in arrays of 31 or more entries.
     */
    public static final int INDEX_30_1 = 30;
    public static final int INDEX_33_1 = 33;
    public static final int INDEX_41_1 = 41;
    public static final int INDEX_9_2 = 9;
    public static final int INDEX_38_1 = 38;
    public static final int INDEX_1_6 = 1;
    public static final int INDEX_12_1 = 12;
    public static final int INDEX_13_2 = 13;
    public static final int INDEX_8_2 = 8;
    public static final int INDEX_47_1 = 47;
    public static final int INDEX_40_2 = 40;
    public static final int INDEX_7_2 = 7;
    public static final int INDEX_5_5 = 5;
    public static final int INDEX_1_7 = 1;
    /**
     * 65 is among the largest positions declared. Only arrays of 66 entries or more accept it, and
     * among those shown that leaves the long lists such as ATTRS_16842839_1 and ATTRS_16842948_1.
     */
    public static final int INDEX_65_1 = 65;
    public static final int INDEX_6_3 = 6;
    public static final int INDEX_15_2 = 15;
    public static final int INDEX_7_3 = 7;
    public static final int INDEX_61_1 = 61;
    public static final int INDEX_25_1 = 25;
    public static final int INDEX_28_1 = 28;
    public static final int INDEX_45_1 = 45;
    public static final int INDEX_13_3 = 13;
    public static final int INDEX_26_2 = 26;
    public static final int INDEX_7_4 = 7;
    public static final int INDEX_9_3 = 9;
    public static final int INDEX_9_4 = 9;
    public static final int INDEX_31_1 = 31;
    public static final int INDEX_2_2 = 2;
    public static final int INDEX_31_2 = 31;
    public static final int INDEX_26_3 = 26;
    public static final int INDEX_29_1 = 29;
    public static final int INDEX_16_2 = 16;
    public static final int INDEX_0_2 = 0;
    public static final int INDEX_2_3 = 2;
    public static final int INDEX_3_3 = 3;
    public static final int INDEX_24_1 = 24;
    public static final int INDEX_9_5 = 9;
    public static final int INDEX_1_8 = 1;
    public static final int INDEX_0_3 = 0;
    /**
     * Two adjacent constants can share a value, as INDEX_0_3 and INDEX_0_4 do. The counter still
     * rises by one, so a suffix tells how many same-valued constants precede it, not where the
     * constant sits in the file.
     */
    public static final int INDEX_0_4 = 0;
    public static final int INDEX_56_1 = 56;
    public static final int INDEX_3_4 = 3;
    public static final int INDEX_19_1 = 19;
    public static final int INDEX_2_4 = 2;
    public static final int INDEX_6_4 = 6;
    public static final int INDEX_35_1 = 35;
    public static final int INDEX_2_5 = 2;
    public static final int INDEX_5_6 = 5;
    public static final int INDEX_17_1 = 17;
    public static final int INDEX_1_9 = 1;
    public static final int INDEX_0_5 = 0;
    public static final int INDEX_9_6 = 9;
    public static final int INDEX_20_1 = 20;
    public static final int INDEX_10_1 = 10;
    public static final int INDEX_11_2 = 11;
    public static final int INDEX_20_2 = 20;
    public static final int INDEX_4_4 = 4;
    public static final int INDEX_23_2 = 23;
    public static final int INDEX_7_5 = 7;
    public static final int INDEX_3_5 = 3;
    public static final int INDEX_4_5 = 4;
    public static final int INDEX_16_3 = 16;
    public static final int INDEX_30_2 = 30;
    public static final int INDEX_3_6 = 3;
    public static final int INDEX_1_10 = 1;
    public static final int INDEX_7_6 = 7;
    public static final int INDEX_1_11 = 1;
    public static final int INDEX_18_1 = 18;
    /**
     * 64 reads the sixty-fifth entry. Like every value from 50 upward here, it occurs only once,
     * with suffix 1.
     */
    public static final int INDEX_64_1 = 64;
    public static final int INDEX_0_6 = 0;
    public static final int INDEX_14_1 = 14;
    public static final int INDEX_0_7 = 0;
    public static final int INDEX_20_3 = 20;
    public static final int INDEX_52_1 = 52;
    public static final int INDEX_50_1 = 50;
    public static final int INDEX_18_2 = 18;
    public static final int INDEX_24_2 = 24;
    public static final int INDEX_22_2 = 22;
    public static final int INDEX_0_8 = 0;
    public static final int INDEX_0_9 = 0;
    public static final int INDEX_4_6 = 4;
    public static final int INDEX_9_7 = 9;
    public static final int INDEX_5_7 = 5;
    public static final int INDEX_3_7 = 3;
    public static final int INDEX_0_10 = 0;
    public static final int INDEX_5_8 = 5;
    public static final int INDEX_2_6 = 2;
    public static final int INDEX_17_2 = 17;
    public static final int INDEX_34_1 = 34;
    public static final int INDEX_6_5 = 6;
    public static final int INDEX_54_1 = 54;
    public static final int INDEX_3_8 = 3;
    public static final int INDEX_10_2 = 10;
    public static final int INDEX_1_12 = 1;
    public static final int INDEX_13_4 = 13;
    public static final int INDEX_41_2 = 41;
    public static final int INDEX_6_6 = 6;
    public static final int INDEX_7_7 = 7;
    public static final int INDEX_2_7 = 2;
    public static final int INDEX_10_3 = 10;
    public static final int INDEX_2_8 = 2;
    public static final int INDEX_0_11 = 0;
    public static final int INDEX_6_7 = 6;
    public static final int INDEX_0_12 = 0;
    public static final int INDEX_12_2 = 12;
    public static final int INDEX_1_13 = 1;
    public static final int INDEX_13_5 = 13;
    public static final int INDEX_0_13 = 0;
    public static final int INDEX_19_2 = 19;
    /**
     * 66 is the highest index value in this class and requires an array of at least 67 entries. No
     * INDEX_66_2 follows, so this is the only constant with that value.
     */
    public static final int INDEX_66_1 = 66;
    public static final int INDEX_17_3 = 17;
    public static final int INDEX_3_9 = 3;
    public static final int INDEX_24_3 = 24;
    public static final int INDEX_63_1 = 63;
    public static final int INDEX_10_4 = 10;
    public static final int INDEX_22_3 = 22;
    public static final int INDEX_51_1 = 51;
    public static final int INDEX_0_14 = 0;
    public static final int INDEX_2_9 = 2;
    public static final int INDEX_14_2 = 14;
    public static final int INDEX_2_10 = 2;
    public static final int INDEX_42_1 = 42;
    public static final int INDEX_35_2 = 35;
    public static final int INDEX_0_15 = 0;
    public static final int INDEX_14_3 = 14;
    public static final int INDEX_1_14 = 1;
    public static final int INDEX_0_16 = 0;
    public static final int INDEX_10_5 = 10;
    public static final int INDEX_14_4 = 14;
    public static final int INDEX_2_11 = 2;
    public static final int INDEX_43_1 = 43;
    public static final int INDEX_9_8 = 9;
    public static final int INDEX_0_17 = 0;
    public static final int INDEX_1_15 = 1;
    public static final int INDEX_5_9 = 5;
    public static final int INDEX_2_12 = 2;
    public static final int INDEX_8_3 = 8;
    public static final int INDEX_21_1 = 21;
    /**
     * Second constant with value 36, after INDEX_36_1 at the top. The suffix is fixed text in the
     * name and is not computed, so removing or renaming the first would leave this name unchanged.
     */
    public static final int INDEX_36_2 = 36;
    public static final int INDEX_0_18 = 0;
    public static final int INDEX_8_4 = 8;
    public static final int INDEX_0_19 = 0;
    public static final int INDEX_0_20 = 0;
    public static final int INDEX_10_6 = 10;
    public static final int INDEX_53_1 = 53;
    public static final int INDEX_6_8 = 6;
    public static final int INDEX_21_2 = 21;
    public static final int INDEX_3_10 = 3;
    public static final int INDEX_19_3 = 19;
    public static final int INDEX_4_7 = 4;
    public static final int INDEX_13_6 = 13;
    public static final int INDEX_1_16 = 1;
    public static final int INDEX_12_3 = 12;
    public static final int INDEX_12_4 = 12;
    public static final int INDEX_16_4 = 16;
    public static final int INDEX_6_9 = 6;
    public static final int INDEX_32_1 = 32;
    public static final int INDEX_2_13 = 2;
    public static final int INDEX_9_9 = 9;
    public static final int INDEX_11_3 = 11;
    public static final int INDEX_11_4 = 11;
    public static final int INDEX_7_8 = 7;
    public static final int INDEX_9_10 = 9;
    public static final int INDEX_18_3 = 18;
    public static final int INDEX_9_11 = 9;
    public static final int INDEX_0_21 = 0;
    public static final int INDEX_29_2 = 29;
    public static final int INDEX_44_1 = 44;
    public static final int INDEX_0_22 = 0;
    public static final int INDEX_4_8 = 4;
    public static final int INDEX_17_4 = 17;
    public static final int INDEX_0_23 = 0;
    public static final int INDEX_2_14 = 2;
    public static final int INDEX_10_7 = 10;
    public static final int INDEX_0_24 = 0;
    public static final int INDEX_1_17 = 1;
    public static final int INDEX_3_11 = 3;
    public static final int INDEX_6_10 = 6;
    public static final int INDEX_5_10 = 5;
    public static final int INDEX_3_12 = 3;
    public static final int INDEX_21_3 = 21;
    public static final int INDEX_2_15 = 2;
    public static final int INDEX_4_9 = 4;
    public static final int INDEX_16_5 = 16;
    public static final int INDEX_8_5 = 8;
    public static final int INDEX_0_25 = 0;
    public static final int INDEX_7_9 = 7;
    public static final int INDEX_20_4 = 20;
    public static final int INDEX_37_1 = 37;
    public static final int INDEX_2_16 = 2;
    public static final int INDEX_11_5 = 11;
    public static final int INDEX_7_10 = 7;
    public static final int INDEX_15_3 = 15;
    public static final int INDEX_3_13 = 3;
    public static final int INDEX_1_18 = 1;
    public static final int INDEX_6_11 = 6;
    public static final int INDEX_7_11 = 7;
    public static final int INDEX_14_5 = 14;
    public static final int INDEX_27_1 = 27;
    public static final int INDEX_31_3 = 31;
    public static final int INDEX_19_4 = 19;
    public static final int INDEX_16_6 = 16;
    public static final int INDEX_18_4 = 18;
    public static final int INDEX_7_12 = 7;
    /**
     * 60 reads the sixty-first entry. Against any array of 60 entries or fewer it throws instead
     * of yielding a value.
     */
    public static final int INDEX_60_1 = 60;
    public static final int INDEX_1_19 = 1;
    public static final int INDEX_46_1 = 46;
    public static final int INDEX_11_6 = 11;
    public static final int INDEX_18_5 = 18;
    public static final int INDEX_6_12 = 6;
    public static final int INDEX_1_20 = 1;
    public static final int INDEX_33_2 = 33;
    public static final int INDEX_33_3 = 33;
    public static final int INDEX_2_17 = 2;
    public static final int INDEX_1_21 = 1;
    public static final int INDEX_2_18 = 2;
    public static final int INDEX_20_5 = 20;
    public static final int INDEX_0_26 = 0;
    public static final int INDEX_37_2 = 37;
    public static final int INDEX_8_6 = 8;
    public static final int INDEX_4_10 = 4;
    public static final int INDEX_5_11 = 5;
    public static final int INDEX_22_4 = 22;
    public static final int INDEX_0_27 = 0;
    public static final int INDEX_10_8 = 10;
    public static final int INDEX_1_22 = 1;
    public static final int INDEX_8_7 = 8;
    public static final int INDEX_27_2 = 27;
    public static final int INDEX_1_23 = 1;
    public static final int INDEX_8_8 = 8;
    public static final int INDEX_4_11 = 4;
    public static final int INDEX_19_5 = 19;
    public static final int INDEX_32_2 = 32;
    public static final int INDEX_4_12 = 4;
    public static final int INDEX_1_24 = 1;
    public static final int INDEX_8_9 = 8;
    public static final int INDEX_1_25 = 1;
    public static final int INDEX_9_12 = 9;
    public static final int INDEX_5_12 = 5;
    public static final int INDEX_21_4 = 21;
    public static final int INDEX_11_7 = 11;
    public static final int INDEX_34_2 = 34;
    public static final int INDEX_25_2 = 25;
    public static final int INDEX_4_13 = 4;
    public static final int INDEX_7_13 = 7;
    public static final int INDEX_12_5 = 12;
    public static final int INDEX_1_26 = 1;
    public static final int INDEX_3_14 = 3;
    public static final int INDEX_25_3 = 25;
    public static final int INDEX_5_13 = 5;
    public static final int INDEX_8_10 = 8;
    public static final int INDEX_15_4 = 15;
    public static final int INDEX_23_3 = 23;
    public static final int INDEX_2_19 = 2;
    public static final int INDEX_20_6 = 20;
    public static final int INDEX_9_13 = 9;
    public static final int INDEX_55_1 = 55;
    public static final int INDEX_8_11 = 8;
    public static final int INDEX_6_13 = 6;
    public static final int INDEX_3_15 = 3;
    public static final int INDEX_4_14 = 4;
    public static final int INDEX_8_12 = 8;
    public static final int INDEX_4_15 = 4;
    public static final int INDEX_17_5 = 17;
    public static final int INDEX_62_1 = 62;
    public static final int INDEX_2_20 = 2;
    public static final int INDEX_19_6 = 19;
    public static final int INDEX_2_21 = 2;
    public static final int INDEX_28_2 = 28;
    public static final int INDEX_59_1 = 59;
    public static final int INDEX_21_5 = 21;
    public static final int INDEX_15_5 = 15;
    public static final int INDEX_12_6 = 12;
    public static final int INDEX_34_3 = 34;
    public static final int INDEX_0_28 = 0;
    public static final int INDEX_24_4 = 24;
    public static final int INDEX_8_13 = 8;
    public static final int INDEX_10_9 = 10;
    public static final int INDEX_14_6 = 14;
    public static final int INDEX_7_14 = 7;
    public static final int INDEX_14_7 = 14;
    public static final int INDEX_27_3 = 27;
    public static final int INDEX_12_7 = 12;
    public static final int INDEX_15_6 = 15;
    public static final int INDEX_48_1 = 48;
    public static final int INDEX_39_1 = 39;
    public static final int INDEX_1_27 = 1;
    public static final int INDEX_0_29 = 0;
    public static final int INDEX_30_3 = 30;
    public static final int INDEX_23_4 = 23;
    public static final int INDEX_8_14 = 8;
    public static final int INDEX_25_4 = 25;
    public static final int INDEX_2_22 = 2;
    public static final int INDEX_6_14 = 6;
    public static final int INDEX_39_2 = 39;
    public static final int INDEX_32_3 = 32;
    /**
     * Last of the index constants and the thirtieth with value 0, the value declared most often
     * here. No index below zero or above 66 appears, so a check of the form index < array.length
     * is the only guard a lookup needs.
     */
    public static final int INDEX_0_30 = 0;

    /**
     * Every array is named ATTRS_<first element>_<n>, with n again counting earlier arrays that
     * share that first element, or ATTRS_EMPTY_<n> when it has no elements. Values ascend within
     * each array, so the named first value is also the smallest. This one has 29 entries at
     * positions 0 to 28, and its largest, 2130969702, still fits in an int, whose maximum is
     * 2147483647.
     */
    public static final int[] ATTRS_2130968645_1 = { 2130968645, 2130968652, 2130968653, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968895, 2130968916, 2130968917, 2130968951, 2130969072, 2130969079, 2130969085, 2130969086, 2130969090, 2130969114, 2130969137, 2130969260, 2130969378, 2130969431, 2130969439, 2130969440, 2130969563, 2130969567, 2130969688, 2130969702 };

    /**
     * One element only: position 0 yields 16842931 and any other index throws. ATTRS_16842931_2,
     * _3 and _4 further down start with the same value but are separate, longer arrays, so which
     * of them is used decides how far an index may go.
     */
    public static final int[] ATTRS_16842931_1 = { 16842931 };

    public static final int[] ATTRS_16843071_1 = { 16843071 };

    /**
     * An empty array: its length is 0, so a loop over it runs zero times and any index, INDEX_0_1
     * included, throws ArrayIndexOutOfBoundsException. It is a distinct object from ATTRS_EMPTY_2,
     * so comparing the two with == gives false although java.util.Arrays.equals reports them
     * equal.
     */
    public static final int[] ATTRS_EMPTY_1 = { };

    /**
     * Shares its first two values with ATTRS_2130968645_1 at the same positions, but after that
     * the positions part. 2130969072 is at 3 here and at 13 there, and 2130969702 is at 5 here and
     * at 28 there. An index is therefore only meaningful against the one array it was worked out
     * for.
     */
    public static final int[] ATTRS_2130968645_2 = { 2130968645, 2130968652, 2130968776, 2130969072, 2130969567, 2130969702 };

    /**
     * Two entries, so only positions 0 and 1 are valid; position 1 yields 2130969120.
     */
    public static final int[] ATTRS_2130968979_1 = { 2130968979, 2130969120 };

    /**
     * Eight entries, at positions 0 to 7. Because the values ascend, java.util.Arrays.binarySearch
     * can locate one: searching for 2130969373 returns 5, the same position a constant such as
     * INDEX_5_1 would read.
     */
    public static final int[] ATTRS_16842994_1 = { 16842994, 2130968706, 2130968709, 2130969249, 2130969250, 2130969373, 2130969498, 2130969507 };

    /**
     * Its six values match ATTRS_16843036_2 element for element, yet the two are separate arrays.
     * Every reader of this field shares the one instance created when the class is initialized,
     * and a write into one of its elements would not show up in the other array.
     */
    public static final int[] ATTRS_16843036_1 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    public static final int[] ATTRS_16842960_1 = { 16842960, 16843161 };

    /**
     * ATTRS_16842960_1 just above ends with 16843161, which opens this array. The same value
     * therefore sits at position 1 there and at position 0 here.
     */
    public static final int[] ATTRS_16843161_1 = { 16843161, 16843849, 16843850, 16843851 };

    /**
     * 2130968951 sits at position 3 here, at 12 in ATTRS_2130968645_1 and at 0 in the one-element
     * ATTRS_2130968951_1. A value's position has to be read from the particular array and never
     * carried over from another.
     */
    public static final int[] ATTRS_16842964_1 = { 16842964, 16843919, 16844096, 2130968951, 2130968980, 2130969239, 2130969240, 2130969553 };

    public static final int[] ATTRS_2130969544_1 = { 2130969544, 2130969545, 2130969549, 2130969550 };

    public static final int[] ATTRS_2130969236_1 = { 2130969236, 2130969237, 2130969238 };

    /**
     * Second empty array, equal in content to ATTRS_EMPTY_1. Code that tells the two apart can
     * only do so by reference, not by contents.
     */
    public static final int[] ATTRS_EMPTY_2 = { };

    public static final int[] ATTRS_16843033_1 = { 16843033, 2130969534, 2130969685, 2130969686 };

    public static final int[] ATTRS_16843074_1 = { 16843074, 2130969681, 2130969682, 2130969683 };

    public static final int[] ATTRS_16842804_1 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

    /**
     * ATTRS_16842804_1 through _6 all start with 16842804 and differ from there on. The suffix
     * only orders them by declaration, so arrays one step apart in name can differ widely in
     * length: 7 entries in the one above against 22 here.
     */
    public static final int[] ATTRS_16842804_2 = { 16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968932, 2130968933, 2130968934, 2130968935, 2130968937, 2130968938, 2130968939, 2130968940, 2130968955, 2130969013, 2130969049, 2130969059, 2130969170, 2130969242, 2130969612, 2130969661 };

    /**
     * One of the longest lists here, well over a hundred entries, and one of the few long enough
     * for the upper index constants such as INDEX_66_1. Because the values ascend, inserting a
     * value in the middle shifts every later entry up one position. Each index pointing past the
     * insertion point would then read its neighbour's value without any error.
     */
    public static final int[] ATTRS_16842839_1 = { 16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968617, 2130968619, 2130968620, 2130968621, 2130968622, 2130968637, 2130968679, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968711, 2130968712, 2130968728, 2130968739, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795, 2130968796, 2130968814, 2130968816, 2130968827, 2130968866, 2130968913, 2130968914, 2130968915, 2130968919, 2130968924, 2130968944, 2130968945, 2130968948, 2130968949, 2130968950, 2130969085, 2130969112, 2130969245, 2130969246, 2130969247, 2130969248, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969403, 2130969404, 2130969405, 2130969430, 2130969432, 2130969444, 2130969446, 2130969447, 2130969448, 2130969469, 2130969472, 2130969473, 2130969474, 2130969527, 2130969528, 2130969577, 2130969635, 2130969637, 2130969638, 2130969639, 2130969641, 2130969642, 2130969643, 2130969644, 2130969650, 2130969651, 2130969708, 2130969709, 2130969711, 2130969712, 2130969748, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766 };

    public static final int[] ATTRS_2130968646_1 = { 2130968646, 2130968656, 2130968657, 2130968659, 2130968660, 2130968661, 2130969087, 2130969088, 2130969313, 2130969385, 2130969745, 2130969746 };

    public static final int[] ATTRS_16843065_1 = { 16843065, 2130969077, 2130969115, 2130969325, 2130969489, 2130969491, 2130969720, 2130969723, 2130969728 };

    public static final int[] ATTRS_2130968654_1 = { 2130968654, 2130968951, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969080, 2130969321, 2130969377, 2130969396, 2130969398, 2130969399, 2130969454 };

    public static final int[] ATTRS_16843072_1 = { 16843072, 2130969131 };

    public static final int[] ATTRS_16843039_1 = { 16843039, 16843040, 16843840, 2130968654, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968675, 2130968676, 2130968677, 2130969065, 2130969265, 2130969266, 2130969267, 2130969396, 2130969398, 2130969399, 2130969402, 2130969477, 2130969485 };

    /**
     * Single entry 2130968623, readable only at position 0.
     */
    public static final int[] ATTRS_2130968623_1 = { 2130968623 };

    public static final int[] ATTRS_2130969443_1 = { 2130969443, 2130969488 };

    /**
     * Thirteen entries, at positions 0 to 12. The one-element ATTRS_16843071_1 above begins with
     * the same value, so index 1 works here but throws against that array.
     */
    public static final int[] ATTRS_16843071_2 = { 16843071, 16843072, 2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721, 2130968857, 2130968858, 2130968860, 2130968861, 2130968863 };

    public static final int[] ATTRS_16843016_1 = { 16843016, 2130968725, 2130968726, 2130968727 };

    public static final int[] ATTRS_16842804_3 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968731, 2130968732, 2130968736, 2130968737, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968755, 2130968756, 2130968757, 2130968759, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968967, 2130969078, 2130969091, 2130969095, 2130969457, 2130969477, 2130969485, 2130969494, 2130969652, 2130969662 };

    public static final int[] ATTRS_2130968730_1 = { 2130968730, 2130968751, 2130968752, 2130968753, 2130969475, 2130969508, 2130969509 };

    public static final int[] ATTRS_2130969116_1 = { 2130969116, 2130969118, 2130969119 };

    public static final int[] ATTRS_2130968765_1 = { 2130968765, 2130968768 };

    public static final int[] ATTRS_2130968766_1 = { 2130968766, 2130969296, 2130969476 };

    public static final int[] ATTRS_2130968780_1 = { 2130968780, 2130968781, 2130968782, 2130968864, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968996, 2130969061, 2130969316, 2130969463, 2130969465, 2130969554, 2130969688, 2130969690, 2130969691, 2130969698, 2130969701, 2130969707 };

    public static final int[] ATTRS_2130969180_1 = { 2130969180, 2130969181 };

    /**
     * ATTRS_16843173_1 and ATTRS_16843173_2 start alike but diverge at position 1, which gives
     * 16843551 in this one and 16844052 in the other.
     */
    public static final int[] ATTRS_16843173_1 = { 16843173, 16843551, 16844359, 2130968624, 2130969166 };

    public static final int[] ATTRS_16843015_1 = { 16843015, 2130968703, 2130968713, 2130968714 };

    public static final int[] ATTRS_16842948_1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968663, 2130968664, 2130968665, 2130968724, 2130968847, 2130968931, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969367, 2130969368, 2130969411, 2130969418, 2130969732, 2130969734, 2130969749 };

    public static final int[] ATTRS_16842948_2 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968663, 2130968664, 2130968665, 2130968724, 2130968844, 2130968847, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969174, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969235 };

    public static final int[] ATTRS_2130968849_1 = { 2130968849, 2130969423 };

    /**
     * Agrees with ATTRS_16842948_1 through position 12, then inserts 16843189 and 16843190 after
     * 16843072. This moves 16843551 from position 13 there to 15 here. The two arrays therefore
     * cannot share index values beyond position 12 and expect the same result.
     */
    public static final int[] ATTRS_16842948_3 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968663, 2130968664, 2130968665, 2130968724, 2130968847, 2130968911, 2130968931, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969367, 2130969368, 2130969411, 2130969418, 2130969732, 2130969734 };

    public static final int[] ATTRS_2130969165_1 = { 2130969165, 2130969552 };

    public static final int[] ATTRS_16842931_2 = { 16842931, 2130969177, 2130969178, 2130969179, 2130969224, 2130969233, 2130969234 };

    public static final int[] ATTRS_2130968636_1 = { 2130968636, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968896, 2130968897 };

    public static final int[] ATTRS_2130968634_1 = { 2130968634, 2130968635, 2130968662, 2130968788, 2130968936, 2130969064, 2130969526, 2130969666 };

    public static final int[] ATTRS_2130968951_1 = { 2130968951 };

    public static final int[] ATTRS_2130968779_1 = { 2130968779, 2130968951, 2130968990, 2130969078, 2130969494, 2130969502 };

    public static final int[] ATTRS_2130968667_1 = { 2130968667, 2130968668 };

    public static final int[] ATTRS_16842766_1 = { 16842766, 2130968654, 2130968655, 2130968678, 2130968951, 2130968967, 2130969004, 2130969005, 2130969078, 2130969089, 2130969315, 2130969437, 2130969457, 2130969477, 2130969485, 2130969494, 2130969741 };

    /**
     * Holds only the first value of ATTRS_2130968667_1, so index 1, which reads 2130968668 in that
     * array, throws here.
     */
    public static final int[] ATTRS_2130968667_2 = { 2130968667 };

    public static final int[] ATTRS_2130969148_1 = { 2130969148, 2130969243 };

    public static final int[] ATTRS_2130969050_1 = { 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056 };

    public static final int[] ATTRS_16844082_1 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969048, 2130969058, 2130969059, 2130969060, 2130969739 };

    public static final int[] ATTRS_16843017_1 = { 16843017, 16843264, 2130969062 };

    public static final int[] ATTRS_16842755_1 = { 16842755, 16842960, 16842961 };

    /**
     * ATTRS_16842755_1 has three entries and this one two. 16842961 is at position 2 there and at
     * 1 here, and position 2 is out of range here.
     */
    public static final int[] ATTRS_16842755_2 = { 16842755, 16842961 };

    public static final int[] ATTRS_16843165_1 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int[] ATTRS_16843173_2 = { 16843173, 16844052 };

    public static final int[] ATTRS_2130968626_1 = { 2130968626, 2130968697, 2130968865, 2130968886, 2130969394, 2130969458, 2130969459, 2130969461, 2130969751 };

    public static final int[] ATTRS_2130969265_1 = { 2130969265, 2130969266, 2130969267, 2130969396, 2130969398, 2130969399, 2130969402 };

    /**
     * 18 entries. Unlike ATTRS_16843551_2 and _3 below, it keeps 16843552 and 16843553 at
     * positions 1 and 2, which puts 16843554 at position 3 here against position 1 in those two.
     */
    public static final int[] ATTRS_16843551_1 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968888, 2130969063, 2130969367, 2130969369, 2130969732, 2130969734 };

    public static final int[] ATTRS_16843551_2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968888, 2130969063, 2130969367, 2130969369, 2130969732, 2130969734, 2130969753, 2130969754, 2130969755, 2130969756 };

    public static final int[] ATTRS_2130968888_1 = { 2130968888, 2130968931, 2130969063, 2130969163, 2130969369, 2130969411, 2130969413, 2130969414, 2130969415, 2130969416, 2130969510, 2130969732 };

    /**
     * Same length of 20 as ATTRS_16843551_2 and the same first 16 entries, but the tail is
     * shifted. 2130969753 is at position 17 here and 16 there, and only this one holds 2130969752
     * while only that one holds 2130969756.
     */
    public static final int[] ATTRS_16843551_3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968888, 2130969063, 2130969367, 2130969369, 2130969732, 2130969734, 2130969752, 2130969753, 2130969754, 2130969755 };

    public static final int[] ATTRS_2130969063_1 = { 2130969063, 2130969369, 2130969370, 2130969371, 2130969387, 2130969389, 2130969390, 2130969736, 2130969737, 2130969738 };

    public static final int[] ATTRS_16842948_4 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968663, 2130968664, 2130968665, 2130968724, 2130968847, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969314, 2130969318, 2130969324, 2130969328 };

    public static final int[] ATTRS_16842927_1 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968917, 2130968922, 2130969319, 2130969492 };

    public static final int[] ATTRS_16842931_3 = { 16842931, 16842996, 16842997, 16843137 };

    public static final int[] ATTRS_2130969113_1 = { 2130969113, 2130969117 };

    public static final int[] ATTRS_16843436_1 = { 16843436, 16843437 };

    public static final int[] ATTRS_2130968647_1 = { 2130968647, 2130968648, 2130968649, 2130968650 };

    public static final int[] ATTRS_2130969268_1 = { 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273 };

    public static final int[] ATTRS_16843296_1 = { 16843296, 16843916, 2130969503, 2130969504, 2130969505, 2130969506 };

    public static final int[] ATTRS_16842964_2 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968873, 2130968951, 2130969090, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969457, 2130969477, 2130969485, 2130969555, 2130969556, 2130969706 };

    public static final int[] ATTRS_2130968729_1 = { 2130968729, 2130969475, 2130969509 };

    /**
     * Ten entries. 2130969769 at position 9 is the largest value in these arrays and still
     * 16513878 below Integer.MAX_VALUE, 2147483647, so the literals need no long type.
     */
    public static final int[] ATTRS_16843277_1 = { 16843277, 2130968901, 2130968902, 2130968903, 2130968904, 2130969383, 2130969445, 2130969767, 2130969768, 2130969769 };

    public static final int[] ATTRS_16843191_1 = { 16843191, 16843192, 16843193, 16843194, 2130969129, 2130969141, 2130969142, 2130969149, 2130969150, 2130969154 };

    public static final int[] ATTRS_16843237_1 = { 16843237, 2130968718, 2130968731, 2130968733, 2130968734, 2130968735, 2130968736, 2130969457, 2130969477, 2130969485, 2130969546, 2130969555, 2130969556 };

    public static final int[] ATTRS_16843015_2 = { 16843015, 2130968703, 2130968705, 2130968707, 2130968708, 2130968713, 2130968723, 2130968738, 2130968969, 2130968975, 2130969742 };

    public static final int[] ATTRS_2130969547_1 = { 2130969547, 2130969548 };

    public static final int[] ATTRS_2130968918_1 = { 2130968918, 2130968920, 2130968921, 2130968923, 2130969171 };

    public static final int[] ATTRS_2130968713_1 = { 2130968713, 2130969742 };

    /**
     * Holds just 2130969477 and 2130969485. The same pair recurs as neighbouring entries in
     * several longer arrays, for example at positions 8 and 9 of ATTRS_16843039_2, where they are
     * its last two.
     */
    public static final int[] ATTRS_2130969477_1 = { 2130969477, 2130969485 };

    public static final int[] ATTRS_2130969669_1 = { 2130969669, 2130969670, 2130969671, 2130969724, 2130969725, 2130969726 };

    public static final int[] ATTRS_16843958_1 = { 16843958, 16844159, 2130969242 };

    /**
     * Identical to ATTRS_16843958_1 except at position 0. Reads at positions 1 and 2 give 16844159
     * and 2130969242 in both.
     */
    public static final int[] ATTRS_16842804_4 = { 16842804, 16844159, 2130969242 };

    public static final int[] ATTRS_2130968767_1 = { 2130968767, 2130969164 };

    public static final int[] ATTRS_2130969261_1 = { 2130969261, 2130969263, 2130969377, 2130969564, 2130969689 };

    public static final int[] ATTRS_16842766_2 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

    public static final int[] ATTRS_16842754_1 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968613, 2130968614, 2130968615, 2130968625, 2130968850, 2130968925, 2130968926, 2130968927, 2130969096, 2130969097, 2130969104, 2130969106, 2130969107, 2130969108, 2130969126, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969386, 2130969490, 2130969568, 2130969569, 2130969570, 2130969663, 2130969664, 2130969703, 2130969704, 2130969705, 2130969714 };

    public static final int[] ATTRS_16842926_1 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969160, 2130969162, 2130969436, 2130969557 };

    /**
     * Six consecutive values, so position p holds 2130969329 + p. For example, p = 4 gives
     * 2130969333, and p = 6 is already out of range.
     */
    public static final int[] ATTRS_2130969329_1 = { 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334 };

    public static final int[] ATTRS_2130968628_1 = { 2130968628, 2130968931, 2130969366, 2130969368, 2130969411, 2130969732 };

    public static final int[] ATTRS_2130969388_1 = { 2130969388, 2130969391 };

    public static final int[] ATTRS_2130968631_1 = { 2130968631, 2130968887, 2130969174, 2130969335, 2130969367, 2130969495 };

    public static final int[] ATTRS_2130968905_1 = { 2130968905, 2130969175 };

    public static final int[] ATTRS_2130969609_1 = { 2130969609, 2130969610, 2130969611 };

    public static final int[] ATTRS_16843093_1 = { 16843093, 16843097, 16843173, 2130969264, 2130969477 };

    public static final int[] ATTRS_2130968654_2 = { 2130968654, 2130968951, 2130969127, 2130969128, 2130969133, 2130969134, 2130969138, 2130969139, 2130969140, 2130969152, 2130969153, 2130969154, 2130969169, 2130969320 };

    public static final int[] ATTRS_2130969071_1 = { 2130969071, 2130969136, 2130969322, 2130969396, 2130969402 };

    public static final int[] ATTRS_16842931_4 = { 16842931, 16842964, 16842973, 16843039, 2130968681, 2130968920, 2130968921, 2130968942, 2130968951, 2130969071, 2130969128, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969151, 2130969154, 2130969155, 2130969320, 2130969477, 2130969485, 2130969558, 2130969559, 2130969560, 2130969561, 2130969715 };

    public static final int[] ATTRS_2130968764_1 = { 2130968764, 2130969607 };

    public static final int[] ATTRS_2130968928_1 = { 2130968928, 2130968929, 2130968930, 2130969241, 2130969310, 2130969317, 2130969372, 2130969381, 2130969392, 2130969716, 2130969717, 2130969718 };

    public static final int[] ATTRS_16843126_1 = { 16843126, 16843465, 2130969393 };

    public static final int[] ATTRS_2130969543_1 = { 2130969543 };

    public static final int[] ATTRS_16842972_1 = { 16842972, 16843551, 2130969213, 2130969367, 2130969749 };

    /**
     * Single entry 2130969296, which is also position 1 of ATTRS_2130968766_1.
     */
    public static final int[] ATTRS_2130969296_1 = { 2130969296 };

    public static final int[] ATTRS_2130969326_1 = { 2130969326, 2130969744 };

    public static final int[] ATTRS_2130969395_1 = { 2130969395, 2130969401 };

    public static final int[] ATTRS_16842948_5 = { 16842948, 16842987, 16842993, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969176, 2130969456, 2130969515, 2130969535 };

    public static final int[] ATTRS_2130969121_1 = { 2130969121 };

    public static final int[] ATTRS_2130968674_1 = { 2130968674 };

    public static final int[] ATTRS_16842970_1 = { 16842970, 16843039, 16843296, 16843364, 2130968769, 2130968842, 2130968907, 2130969066, 2130969109, 2130969173, 2130969441, 2130969442, 2130969467, 2130969468, 2130969562, 2130969574, 2130969750 };

    public static final int[] ATTRS_2130968868_1 = { 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878 };

    public static final int[] ATTRS_2130968857_1 = { 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130969477, 2130969485, 2130969555, 2130969556 };

    public static final int[] ATTRS_16842766_3 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969068, 2130969069, 2130969167, 2130969168, 2130969667, 2130969668, 2130969672, 2130969673, 2130969674, 2130969678, 2130969679, 2130969680, 2130969684, 2130969720, 2130969721, 2130969722, 2130969727 };

    public static final int[] ATTRS_2130969512_1 = { 2130969512, 2130969513, 2130969514 };

    public static final int[] ATTRS_16843039_2 = { 16843039, 2130968611, 2130968629, 2130968651, 2130968654, 2130968655, 2130968951, 2130969311, 2130969477, 2130969485 };

    public static final int[] ATTRS_16842930_1 = { 16842930, 16843126, 16843131, 16843362, 2130969431 };

    public static final int[] ATTRS_16842960_2 = { 16842960, 2130968848 };

    /**
     * Declared separately from ATTRS_16843036_1 with the same six values. Each array is its own
     * object, so a change to one leaves the other as it is.
     */
    public static final int[] ATTRS_16843036_2 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    /**
     * Holds only the first value of ATTRS_16843161_1, so only position 0 is valid here, while that
     * array accepts up to position 3.
     */
    public static final int[] ATTRS_16843161_2 = { 16843161 };

    public static final int[] ATTRS_2130968908_1 = { 2130968908 };

    public static final int[] ATTRS_16843044_1 = { 16843044, 16843045, 16843074, 2130969497, 2130969533, 2130969575, 2130969576, 2130969578, 2130969675, 2130969676, 2130969677, 2130969719, 2130969729, 2130969730 };

    /**
     * Single entry 2130969742. The same value is the last entry of ATTRS_2130968713_1, at position
     * 1, and the last entry of ATTRS_16843015_2.
     */
    public static final int[] ATTRS_2130969742_1 = { 2130969742 };

    public static final int[] ATTRS_16842754_2 = { 16842754, 16842994, 16843087 };

    /**
     * 26 entries, at positions 0 to 25. From position 0 to 21 the values run without gaps, so
     * there position p holds 2130969579 + p; for example, p = 10 gives 2130969589. The rule stops
     * at position 22, which holds 2130969602 rather than 2130969601.
     */
    public static final int[] ATTRS_2130969579_1 = { 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969602, 2130969604, 2130969605, 2130969606 };

    public static final int[] ATTRS_16842901_1 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969049, 2130969059, 2130969612, 2130969661 };

    public static final int[] ATTRS_2130969656_1 = { 2130969656 };

    public static final int[] ATTRS_16842766_4 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968976, 2130968977, 2130968981, 2130969073, 2130969074, 2130969075, 2130969076, 2130969081, 2130969082, 2130969083, 2130969084, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969420, 2130969421, 2130969422, 2130969433, 2130969434, 2130969435, 2130969477, 2130969485, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969571, 2130969572, 2130969573 };

    public static final int[] ATTRS_16842804_5 = { 16842804, 2130968965, 2130968966 };

    public static final int[] ATTRS_16842927_2 = { 16842927, 16843072, 2130968704, 2130968777, 2130968778, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130969260, 2130969262, 2130969312, 2130969320, 2130969375, 2130969376, 2130969431, 2130969563, 2130969565, 2130969566, 2130969688, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969699, 2130969700 };

    public static final int[] ATTRS_16842804_6 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654 };

    /**
     * These eleven entries equal positions 1 to 11 of ATTRS_16843551_1, so every shared value sits
     * one position lower here. For example, 16843770 is at 9 here and at 10 there.
     */
    public static final int[] ATTRS_16843552_1 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840 };

    public static final int[] ATTRS_16842960_3 = { 16842960, 2130968644, 2130968845, 2130968846, 2130968946, 2130969175, 2130969364, 2130969411, 2130969536, 2130969731, 2130969733 };

    /**
     * Begins with 2130968848, which is at position 1 of the two-element ATTRS_16842960_2 above.
     * This array has five entries, at positions 0 to 4.
     */
    public static final int[] ATTRS_2130968848_1 = { 2130968848, 2130969450, 2130969451, 2130969452, 2130969453 };

    public static final int[] ATTRS_16842752_1 = { 16842752, 16842970, 2130969397, 2130969400, 2130969665 };

    public static final int[] ATTRS_16842964_3 = { 16842964, 2130968654, 2130968655 };

    /**
     * One value, 16842948, the value that also opens ATTRS_16842948_1 through _5. This sixth array
     * with that first value accepts only position 0.
     */
    public static final int[] ATTRS_16842948_6 = { 16842948 };

    /**
     * Last array, with three entries. 16842994 at position 1 also opens ATTRS_16842994_1 and sits
     * at position 1 of ATTRS_16842754_2.
     */
    public static final int[] ATTRS_16842960_4 = { 16842960, 16842994, 16842995 };

}
