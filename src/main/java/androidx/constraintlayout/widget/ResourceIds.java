/*
 * Holds fixed data in one final class with no methods: 254 int constants whose values run from 0
 * to 108, documented as positions within arrays, and 67 int arrays of ids holding from 1 to 127
 * entries each. Nothing here computes or changes state. Callers read the members directly, and the
 * one rule tying the two kinds together is that a position is meaningful for an array only when it
 * is below that array's length. Many positions share a value, and several arrays repeat the same
 * ids, or long runs of them, at different offsets.
 */
package androidx.constraintlayout.widget;

/**
 * Attribute id arrays and the indices of single attributes within them.
 */
public final class ResourceIds {

    /**
     * Each of these ints is a compile-time constant, so code that names one holds the value
     * itself, and a changed value here reaches that code only once it is rebuilt against this
     * class. Because values repeat, two names with the same value cannot be told apart at run
     * time. Only the value matters when it is used as a position.
     */
    public static final int resourceId1 = 65;
    public static final int resourceId2 = 88;
    /**
     * Holds 14, the same value as resourceId10. As a position it names the fifteenth entry, so it
     * fits arrays with at least 15 entries, such as resourceIds13 or resourceIds39, but would run
     * past the end of a short one like resourceIds12, which has 7.
     */
    public static final int resourceId3 = 14;
    public static final int resourceId4 = 16;
    /**
     * Holds 52, the same value as resourceId26, so either name reads the fifty-third entry of
     * whichever array it is applied to.
     */
    public static final int resourceId5 = 52;
    public static final int resourceId6 = 3;
    public static final int resourceId7 = 9;
    /**
     * Zero names the first entry, so it is a valid position for every array in this class, since
     * each holds at least one id. Nine of the names in this list hold 0.
     */
    public static final int resourceId8 = 0;
    public static final int resourceId9 = 2;
    public static final int resourceId10 = 14;
    public static final int resourceId11 = 82;
    public static final int resourceId12 = 61;
    public static final int resourceId13 = 23;
    public static final int resourceId14 = 4;
    /**
     * At 103, this position needs an array of at least 104 entries. Only resourceIds14 with 127,
     * resourceIds18 with 109 and resourceIds21 with 111 are that long.
     */
    public static final int resourceId15 = 103;
    public static final int resourceId16 = 10;
    public static final int resourceId17 = 62;
    public static final int resourceId18 = 13;
    public static final int resourceId19 = 59;
    public static final int resourceId20 = 66;
    public static final int resourceId21 = 0;
    public static final int resourceId22 = 50;
    public static final int resourceId23 = 38;
    public static final int resourceId24 = 84;
    public static final int resourceId25 = 6;
    public static final int resourceId26 = 52;
    public static final int resourceId27 = 7;
    public static final int resourceId28 = 73;
    public static final int resourceId29 = 12;
    public static final int resourceId30 = 13;
    public static final int resourceId31 = 1;
    public static final int resourceId32 = 58;
    public static final int resourceId33 = 16;
    public static final int resourceId34 = 21;
    public static final int resourceId35 = 102;
    /**
     * At 106, this is one of the largest positions here, and like the other values above 89 it
     * lies past the end of resourceIds19, which has 90 entries.
     */
    public static final int resourceId36 = 106;
    public static final int resourceId37 = 1;
    public static final int resourceId38 = 58;
    public static final int resourceId39 = 3;
    public static final int resourceId40 = 67;
    public static final int resourceId41 = 1;
    public static final int resourceId42 = 53;
    public static final int resourceId43 = 41;
    public static final int resourceId44 = 101;
    public static final int resourceId45 = 60;
    public static final int resourceId46 = 18;
    public static final int resourceId47 = 60;
    public static final int resourceId48 = 48;
    public static final int resourceId49 = 59;
    public static final int resourceId50 = 44;
    public static final int resourceId51 = 24;
    public static final int resourceId52 = 0;
    public static final int resourceId53 = 27;
    public static final int resourceId54 = 45;
    public static final int resourceId55 = 56;
    public static final int resourceId56 = 0;
    public static final int resourceId57 = 78;
    public static final int resourceId58 = 57;
    public static final int resourceId59 = 2;
    public static final int resourceId60 = 1;
    public static final int resourceId61 = 86;
    public static final int resourceId62 = 82;
    public static final int resourceId63 = 97;
    public static final int resourceId64 = 81;
    public static final int resourceId65 = 100;
    public static final int resourceId66 = 16;
    public static final int resourceId67 = 11;
    public static final int resourceId68 = 40;
    public static final int resourceId69 = 24;
    public static final int resourceId70 = 22;
    public static final int resourceId71 = 42;
    public static final int resourceId72 = 75;
    public static final int resourceId73 = 3;
    public static final int resourceId74 = 95;
    public static final int resourceId75 = 0;
    public static final int resourceId76 = 91;
    public static final int resourceId77 = 21;
    public static final int resourceId78 = 4;
    public static final int resourceId79 = 89;
    public static final int resourceId80 = 33;
    public static final int resourceId81 = 56;
    public static final int resourceId82 = 18;
    public static final int resourceId83 = 51;
    public static final int resourceId84 = 80;
    public static final int resourceId85 = 37;
    public static final int resourceId86 = 26;
    public static final int resourceId87 = 94;
    public static final int resourceId88 = 90;
    public static final int resourceId89 = 15;
    public static final int resourceId90 = 57;
    public static final int resourceId91 = 84;
    public static final int resourceId92 = 70;
    public static final int resourceId93 = 61;
    public static final int resourceId94 = 78;
    public static final int resourceId95 = 19;
    public static final int resourceId96 = 39;
    public static final int resourceId97 = 68;
    public static final int resourceId98 = 26;
    public static final int resourceId99 = 63;
    public static final int resourceId100 = 73;
    public static final int resourceId101 = 55;
    public static final int resourceId102 = 3;
    public static final int resourceId103 = 64;
    public static final int resourceId104 = 0;
    public static final int resourceId105 = 6;
    public static final int resourceId106 = 10;
    public static final int resourceId107 = 79;
    public static final int resourceId108 = 80;
    public static final int resourceId109 = 60;
    public static final int resourceId110 = 53;
    public static final int resourceId111 = 8;
    public static final int resourceId112 = 3;
    public static final int resourceId113 = 15;
    public static final int resourceId114 = 4;
    public static final int resourceId115 = 65;
    public static final int resourceId116 = 7;
    public static final int resourceId117 = 54;
    public static final int resourceId118 = 2;
    public static final int resourceId119 = 5;
    public static final int resourceId120 = 8;
    public static final int resourceId121 = 72;
    public static final int resourceId122 = 54;
    public static final int resourceId123 = 75;
    public static final int resourceId124 = 17;
    public static final int resourceId125 = 9;
    public static final int resourceId126 = 72;
    public static final int resourceId127 = 74;
    public static final int resourceId128 = 40;
    public static final int resourceId129 = 5;
    public static final int resourceId130 = 58;
    public static final int resourceId131 = 15;
    public static final int resourceId132 = 36;
    public static final int resourceId133 = 18;
    public static final int resourceId134 = 1;
    public static final int resourceId135 = 3;
    public static final int resourceId136 = 88;
    public static final int resourceId137 = 2;
    public static final int resourceId138 = 64;
    public static final int resourceId139 = 93;
    public static final int resourceId140 = 4;
    public static final int resourceId141 = 0;
    public static final int resourceId142 = 9;
    public static final int resourceId143 = 62;
    public static final int resourceId144 = 27;
    public static final int resourceId145 = 18;
    public static final int resourceId146 = 1;
    public static final int resourceId147 = 29;
    public static final int resourceId148 = 7;
    /**
     * Holds 107, the second largest value in the list. It is the next-to-last position of
     * resourceIds18, whose entries run from 0 to 108.
     */
    public static final int resourceId149 = 107;
    public static final int resourceId150 = 86;
    public static final int resourceId151 = 17;
    public static final int resourceId152 = 87;
    public static final int resourceId153 = 22;
    public static final int resourceId154 = 87;
    public static final int resourceId155 = 8;
    public static final int resourceId156 = 20;
    public static final int resourceId157 = 2;
    public static final int resourceId158 = 54;
    public static final int resourceId159 = 79;
    public static final int resourceId160 = 46;
    public static final int resourceId161 = 23;
    public static final int resourceId162 = 25;
    public static final int resourceId163 = 67;
    public static final int resourceId164 = 2;
    public static final int resourceId165 = 59;
    public static final int resourceId166 = 28;
    public static final int resourceId167 = 71;
    public static final int resourceId168 = 23;
    public static final int resourceId169 = 30;
    public static final int resourceId170 = 19;
    public static final int resourceId171 = 21;
    public static final int resourceId172 = 5;
    public static final int resourceId173 = 57;
    public static final int resourceId174 = 49;
    public static final int resourceId175 = 92;
    public static final int resourceId176 = 1;
    public static final int resourceId177 = 3;
    public static final int resourceId178 = 8;
    public static final int resourceId179 = 7;
    public static final int resourceId180 = 96;
    public static final int resourceId181 = 55;
    public static final int resourceId182 = 69;
    public static final int resourceId183 = 16;
    public static final int resourceId184 = 56;
    public static final int resourceId185 = 22;
    public static final int resourceId186 = 81;
    public static final int resourceId187 = 5;
    public static final int resourceId188 = 31;
    public static final int resourceId189 = 83;
    public static final int resourceId190 = 8;
    public static final int resourceId191 = 41;
    public static final int resourceId192 = 6;
    public static final int resourceId193 = 32;
    public static final int resourceId194 = 6;
    public static final int resourceId195 = 4;
    public static final int resourceId196 = 45;
    public static final int resourceId197 = 43;
    public static final int resourceId198 = 43;
    public static final int resourceId199 = 77;
    public static final int resourceId200 = 10;
    public static final int resourceId201 = 99;
    public static final int resourceId202 = 44;
    public static final int resourceId203 = 33;
    public static final int resourceId204 = 39;
    public static final int resourceId205 = 62;
    public static final int resourceId206 = 85;
    public static final int resourceId207 = 104;
    public static final int resourceId208 = 69;
    public static final int resourceId209 = 29;
    public static final int resourceId210 = 25;
    public static final int resourceId211 = 1;
    public static final int resourceId212 = 42;
    public static final int resourceId213 = 4;
    public static final int resourceId214 = 6;
    public static final int resourceId215 = 61;
    public static final int resourceId216 = 35;
    public static final int resourceId217 = 5;
    public static final int resourceId218 = 20;
    public static final int resourceId219 = 20;
    public static final int resourceId220 = 55;
    public static final int resourceId221 = 83;
    public static final int resourceId222 = 49;
    public static final int resourceId223 = 74;
    public static final int resourceId224 = 50;
    public static final int resourceId225 = 76;
    public static final int resourceId226 = 27;
    public static final int resourceId227 = 19;
    public static final int resourceId228 = 17;
    public static final int resourceId229 = 71;
    public static final int resourceId230 = 28;
    public static final int resourceId231 = 68;
    public static final int resourceId232 = 47;
    public static final int resourceId233 = 24;
    public static final int resourceId234 = 70;
    public static final int resourceId235 = 0;
    public static final int resourceId236 = 98;
    public static final int resourceId237 = 66;
    public static final int resourceId238 = 7;
    public static final int resourceId239 = 28;
    public static final int resourceId240 = 34;
    public static final int resourceId241 = 19;
    public static final int resourceId242 = 77;
    public static final int resourceId243 = 89;
    public static final int resourceId244 = 48;
    public static final int resourceId245 = 76;
    public static final int resourceId246 = 47;
    public static final int resourceId247 = 85;
    public static final int resourceId248 = 63;
    /**
     * Holds 108, the largest value in the list. It lands exactly on the last id of resourceIds18,
     * 2130969749, and also lies inside resourceIds14 and resourceIds21. In every other array it is
     * past the end.
     */
    public static final int resourceId249 = 108;
    public static final int resourceId250 = 0;
    public static final int resourceId251 = 46;
    public static final int resourceId252 = 13;
    public static final int resourceId253 = 38;
    /**
     * As position 4 it needs at least five entries, so it is too short a reach for single-entry
     * arrays like resourceIds2, resourceIds3 and resourceIds15, and for four-entry ones like
     * resourceIds9.
     */
    public static final int resourceId254 = 4;
    /**
     * Holds 29 ids in ascending order, so positions 0 to 28 are valid here. Being final fixes only
     * the array reference, not its entries, so a write to any entry of this or any later array is
     * seen by every reader. Its first two ids, 2130968645 and 2130968652, also open resourceIds4.
     */
    public static final int[] resourceIds1 = {
        2130968645, 2130968652, 2130968653, 2130968851, 2130968852, 2130968853, 2130968854,
        2130968855, 2130968856, 2130968895, 2130968916, 2130968917, 2130968951, 2130969072, 2130969079,
        2130969085, 2130969086, 2130969090, 2130969114, 2130969137, 2130969260, 2130969378, 2130969431,
        2130969439, 2130969440, 2130969563, 2130969567, 2130969688, 2130969702
    };
    /**
     * A one-entry array accepts only position 0. Its single id, 16842931, is also the first id of
     * resourceIds36, so position 0 of either array gives the same value.
     */
    public static final int[] resourceIds2 = {16842931};
    /**
     * Its one id, 16843071, also appears inside resourceIds18, resourceIds19 and resourceIds21, at
     * a different position in each.
     */
    public static final int[] resourceIds3 = {16843071};
    /**
     * Five of its six ids also appear in resourceIds1, all except 2130968776, but at other
     * positions. For example, 2130969702 is at 5 here and at 28 there.
     */
    public static final int[] resourceIds4 = {2130968645, 2130968652, 2130968776, 2130969072, 2130969567, 2130969702};
    public static final int[] resourceIds5 = {2130968979, 2130969120};
    public static final int[] resourceIds6 = {16842994, 2130968706, 2130968709, 2130969249, 2130969250, 2130969373, 2130969498, 2130969507};
    /**
     * Holds the same six ids in the same order as resourceIds56, so any position gives the same id
     * from either one. They are still two separate array objects, so writing an entry of one
     * leaves the other as it was.
     */
    public static final int[] resourceIds7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its last id, 16843161, is the whole of resourceIds57 and the first id of resourceIds9.
     * Position 1 here and position 0 in those two arrays therefore give the same id.
     */
    public static final int[] resourceIds8 = {16842960, 16843161};
    public static final int[] resourceIds9 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] resourceIds10 = {16843033, 2130969534, 2130969685, 2130969686};
    public static final int[] resourceIds11 = {16843074, 2130969681, 2130969682, 2130969683};
    public static final int[] resourceIds12 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] resourceIds13 = {
        16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968932,
        2130968933, 2130968934, 2130968935, 2130968937, 2130968938, 2130968939, 2130968940, 2130968955,
        2130969013, 2130969049, 2130969059, 2130969170, 2130969242, 2130969612, 2130969661
    };
    /**
     * With 127 entries this is the longest array here. It admits positions 0 to 126, which covers
     * every index constant above. Its ids rise in ascending order, with two small ids first and
     * then 125 ids from 2130968577 upward.
     */
    public static final int[] resourceIds14 = {
        16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
        2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591,
        2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
        2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
        2130968608, 2130968609, 2130968617, 2130968619, 2130968620, 2130968621, 2130968622, 2130968637,
        2130968679, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968711, 2130968712,
        2130968728, 2130968739, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795,
        2130968796, 2130968814, 2130968816, 2130968827, 2130968866, 2130968913, 2130968914, 2130968915,
        2130968919, 2130968924, 2130968944, 2130968945, 2130968948, 2130968949, 2130968950, 2130969085,
        2130969112, 2130969245, 2130969246, 2130969247, 2130969248, 2130969251, 2130969252, 2130969253,
        2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969403, 2130969404,
        2130969405, 2130969430, 2130969432, 2130969444, 2130969446, 2130969447, 2130969448, 2130969469,
        2130969472, 2130969473, 2130969474, 2130969527, 2130969528, 2130969577, 2130969635, 2130969637,
        2130969638, 2130969639, 2130969641, 2130969642, 2130969643, 2130969644, 2130969650, 2130969651,
        2130969708, 2130969709, 2130969711, 2130969712, 2130969748, 2130969757, 2130969758, 2130969759,
        2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766
    };
    public static final int[] resourceIds15 = {2130968623};
    public static final int[] resourceIds16 = {16843173, 16843551, 16844359, 2130968624, 2130969166};
    public static final int[] resourceIds17 = {16843015, 2130968703, 2130968713, 2130968714};
    /**
     * Holds 109 ascending ids, so positions run from 0 to 108. Its long run from 2130969182 to
     * 2130969232 skips 2130969224. resourceIds21 repeats almost all of these ids but drops the
     * last one, 2130969749.
     */
    public static final int[] resourceIds18 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968663,
        2130968664, 2130968665, 2130968724, 2130968847, 2130968931, 2130969029, 2130969030, 2130969031,
        2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039,
        2130969040, 2130969041, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969182,
        2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190,
        2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
        2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
        2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
        2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
        2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
        2130969232, 2130969367, 2130969368, 2130969411, 2130969418, 2130969732, 2130969734, 2130969749
    };
    /**
     * Holds 90 entries, positions 0 to 89, so any of the index values from 90 up to 108 would run
     * past its end. Like resourceIds18 and resourceIds21 it skips 2130969224 in its run from
     * 2130969182, and it adds 2130969174 and 2130969235, which those two lack.
     */
    public static final int[] resourceIds19 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
        16843071, 16843072, 16843699, 16843700, 16843840, 2130968663, 2130968664, 2130968665, 2130968724,
        2130968844, 2130968847, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034,
        2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043,
        2130969044, 2130969045, 2130969046, 2130969047, 2130969174, 2130969182, 2130969183, 2130969184,
        2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
        2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
        2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
        2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
        2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969225,
        2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969235
    };
    public static final int[] resourceIds20 = {2130968849, 2130969423};
    /**
     * Holds 111 entries, the second longest array. Because 16843189 and 16843190 come early and
     * 2130968911 follows later, its shared ids sit two and then three positions after their places
     * in resourceIds18. For example, 16843551 is at 13 there but 15 here, and 2130969182 is at 52
     * there but 55 here, so a position found for one array cannot be reused for the other.
     */
    public static final int[] resourceIds21 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968628, 2130968663, 2130968664, 2130968665, 2130968724, 2130968847, 2130968911, 2130968931,
        2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036,
        2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969045,
        2130969046, 2130969047, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
        2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
        2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
        2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
        2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
        2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228,
        2130969229, 2130969230, 2130969231, 2130969232, 2130969367, 2130969368, 2130969411, 2130969418,
        2130969732, 2130969734
    };
    /**
     * Nine ascending ids, positions 0 to 8. The run from 2130968889 to 2130968897 skips
     * 2130968895, which appears instead in resourceIds1.
     */
    public static final int[] resourceIds22 = {2130968636, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968896, 2130968897};
    public static final int[] resourceIds23 = {2130968634, 2130968635, 2130968662, 2130968788, 2130968936, 2130969064, 2130969526, 2130969666};
    public static final int[] resourceIds24 = {2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056};
    public static final int[] resourceIds25 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969048, 2130969058, 2130969059, 2130969060, 2130969739};
    public static final int[] resourceIds26 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051
    };
    /**
     * Its first id, 16843173, is also the first id of resourceIds16, so position 0 gives the same
     * value from either array.
     */
    public static final int[] resourceIds27 = {16843173, 16844052};
    public static final int[] resourceIds28 = {2130968626, 2130968697, 2130968865, 2130968886, 2130969394, 2130969458, 2130969459, 2130969461, 2130969751};
    /**
     * Holds 18 entries. Positions 1 to 11 hold exactly the 11 ids of resourceIds62, so position p
     * there matches position p + 1 here for p from 0 to 10, because 16843551 sits in front of them
     * at 0.
     */
    public static final int[] resourceIds29 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968888, 2130969063, 2130969367, 2130969369, 2130969732, 2130969734
    };
    /**
     * Holds 20 entries. Its first 16 ids match the first 16 of resourceIds32 position for
     * position. The last four are shifted by one, 2130969753 to 2130969756 here against 2130969752
     * to 2130969755 there, so 2130969753 is at position 16 here but 17 in resourceIds32. Unlike
     * resourceIds29 it lacks 16843552 and 16843553.
     */
    public static final int[] resourceIds30 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968888, 2130969063, 2130969367, 2130969369, 2130969732, 2130969734, 2130969753,
        2130969754, 2130969755, 2130969756
    };
    /**
     * Holds 12 ascending ids, all from 2130968888 upward. Several of them, such as 2130969369 and
     * 2130969732, also appear in resourceIds29, resourceIds30 and resourceIds32 at other
     * positions.
     */
    public static final int[] resourceIds31 = {
        2130968888, 2130968931, 2130969063, 2130969163, 2130969369, 2130969411, 2130969413,
        2130969414, 2130969415, 2130969416, 2130969510, 2130969732
    };
    public static final int[] resourceIds32 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968888, 2130969063, 2130969367, 2130969369, 2130969732, 2130969734, 2130969752,
        2130969753, 2130969754, 2130969755
    };
    public static final int[] resourceIds33 = {
        2130969063, 2130969369, 2130969370, 2130969371, 2130969387, 2130969389, 2130969390,
        2130969736, 2130969737, 2130969738
    };
    /**
     * Holds 67 entries. It shares the run from 2130969182 to 2130969232 with resourceIds18, 19 and
     * 21, but besides 2130969224 it also lacks 2130969213. Positions after that point are
     * therefore one lower than in the other three arrays' version of the run.
     */
    public static final int[] resourceIds34 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968663, 2130968664, 2130968665, 2130968724, 2130968847, 2130969182, 2130969183, 2130969184,
        2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
        2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
        2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
        2130969209, 2130969210, 2130969211, 2130969212, 2130969214, 2130969215, 2130969216, 2130969217,
        2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969225, 2130969226,
        2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969314, 2130969318,
        2130969324, 2130969328
    };
    public static final int[] resourceIds35 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968917, 2130968922, 2130969319, 2130969492};
    public static final int[] resourceIds36 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] resourceIds37 = {16843436, 16843437};
    public static final int[] resourceIds38 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Holds 47 ascending ids, positions 0 to 46, so index values of 47 or more fall outside it.
     */
    public static final int[] resourceIds39 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968613, 2130968614,
        2130968615, 2130968625, 2130968850, 2130968925, 2130968926, 2130968927, 2130969096, 2130969097,
        2130969104, 2130969106, 2130969107, 2130969108, 2130969126, 2130969156, 2130969157, 2130969158,
        2130969159, 2130969161, 2130969386, 2130969490, 2130969568, 2130969569, 2130969570, 2130969663,
        2130969664, 2130969703, 2130969704, 2130969705, 2130969714
    };
    /**
     * Eleven ascending ids, positions 0 to 10. The first seven are small ids and the last four
     * start at 2130969160.
     */
    public static final int[] resourceIds40 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969160,
        2130969162, 2130969436, 2130969557
    };
    public static final int[] resourceIds41 = {2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334};
    public static final int[] resourceIds42 = {2130968628, 2130968931, 2130969366, 2130969368, 2130969411, 2130969732};
    public static final int[] resourceIds43 = {2130969388, 2130969391};
    public static final int[] resourceIds44 = {2130968631, 2130968887, 2130969174, 2130969335, 2130969367, 2130969495};
    public static final int[] resourceIds45 = {2130968905, 2130969175};
    public static final int[] resourceIds46 = {2130969609, 2130969610, 2130969611};
    public static final int[] resourceIds47 = {2130968764, 2130969607};
    /**
     * Twelve ascending ids, positions 0 to 11. Its first three, 2130968928 to 2130968930, are
     * consecutive.
     */
    public static final int[] resourceIds48 = {
        2130968928, 2130968929, 2130968930, 2130969241, 2130969310, 2130969317, 2130969372, 2130969381,
        2130969392, 2130969716, 2130969717, 2130969718
    };
    public static final int[] resourceIds49 = {16843126, 16843465, 2130969393};
    public static final int[] resourceIds50 = {2130969543};
    public static final int[] resourceIds51 = {16842972, 16843551, 2130969213, 2130969367, 2130969749};
    public static final int[] resourceIds52 = {2130969395, 2130969401};
    /**
     * Holds 17 ascending ids, positions 0 to 16. Its first id, 16842970, is also the second id of
     * resourceIds65.
     */
    public static final int[] resourceIds53 = {
        16842970, 16843039, 16843296, 16843364, 2130968769, 2130968842, 2130968907, 2130969066,
        2130969109, 2130969173, 2130969441, 2130969442, 2130969467, 2130969468, 2130969562, 2130969574,
        2130969750
    };
    public static final int[] resourceIds54 = {16842930, 16843126, 16843131, 16843362, 2130969431};
    public static final int[] resourceIds55 = {16842960, 2130968848};
    public static final int[] resourceIds56 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] resourceIds57 = {16843161};
    public static final int[] resourceIds58 = {2130968908};
    /**
     * Fourteen ascending ids, positions 0 to 13. Its third id, 16843074, is also the first id of
     * resourceIds11.
     */
    public static final int[] resourceIds59 = {
        16843044, 16843045, 16843074, 2130969497, 2130969533, 2130969575, 2130969576, 2130969578,
        2130969675, 2130969676, 2130969677, 2130969719, 2130969729, 2130969730
    };
    /**
     * Sixteen ascending ids. Its last four, 2130969049, 2130969059, 2130969612 and 2130969661,
     * also appear among the last six of resourceIds13, with two other ids between them there.
     */
    public static final int[] resourceIds60 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969049, 2130969059, 2130969612, 2130969661
    };
    /**
     * Holds 30 entries, positions 0 to 29. Its run from 2130968851 to 2130968856 also appears in
     * resourceIds1, where it starts at position 3 rather than 5.
     */
    public static final int[] resourceIds61 = {
        16842927, 16843072, 2130968704, 2130968777, 2130968778, 2130968851, 2130968852, 2130968853,
        2130968854, 2130968855, 2130968856, 2130969260, 2130969262, 2130969312, 2130969320, 2130969375,
        2130969376, 2130969431, 2130969563, 2130969565, 2130969566, 2130969688, 2130969692, 2130969693,
        2130969694, 2130969695, 2130969696, 2130969697, 2130969699, 2130969700
    };
    public static final int[] resourceIds62 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840
    };
    public static final int[] resourceIds63 = {
        16842960, 2130968644, 2130968845, 2130968846, 2130968946, 2130969175, 2130969364,
        2130969411, 2130969536, 2130969731, 2130969733
    };
    /**
     * Its first id, 2130968848, is also the last id of resourceIds55, so position 0 here and
     * position 1 there give the same value.
     */
    public static final int[] resourceIds64 = {2130968848, 2130969450, 2130969451, 2130969452, 2130969453};
    public static final int[] resourceIds65 = {16842752, 16842970, 2130969397, 2130969400, 2130969665};
    public static final int[] resourceIds66 = {16842964, 2130968654, 2130968655};
    /**
     * Three ids, positions 0 to 2. Its first id, 16842960, also appears in resourceIds8,
     * resourceIds18, resourceIds21, resourceIds38, resourceIds39, resourceIds55 and resourceIds63,
     * each time at position 0 or 1.
     */
    public static final int[] resourceIds67 = {16842960, 16842994, 16842995};
}
