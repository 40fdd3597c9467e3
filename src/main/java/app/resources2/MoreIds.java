/*
 * Gathers public int constants whose names are the word resource followed by the constant's own
 * value, so a reader of a call site sees the number without opening this class. Each field is
 * static, final and set from an int literal, which makes it a compile-time constant: javac copies
 * the number into every class that reads it. Changing a value here therefore takes effect
 * elsewhere only after those classes are recompiled too. The class holds nothing but these fields,
 * and they are declared in no numeric order.
 */
package app.resources2;

/**
 * Declared final, so it cannot be subclassed; fields are read through the class name, for example
 * MoreIds.resource2131624225.
 */
public final class MoreIds {

    /**
     * Name and value are written separately, so a value edited without renaming the field leaves
     * the name showing the old number.
     */
    public static final int resource2131624225 = 2131624225;

    /**
     * Compile-time constants like this one can serve as case labels in a switch over an int, which
     * a non-final or computed field could not.
     */
    public static final int resource2131624162 = 2131624162;

    /**
     * A primitive int compares by value, so == against this field is enough; no boxing or equals
     * call is involved.
     */
    public static final int resource2131624191 = 2131624191;

    public static final int resource2131624124 = 2131624124;

    public static final int resource2131624095 = 2131624095;

    public static final int resource2131624103 = 2131624103;

    public static final int resource2131624156 = 2131624156;

    public static final int resource2131624178 = 2131624178;

    public static final int resource2131624222 = 2131624222;

    public static final int resource2131624102 = 2131624102;

    public static final int resource2131624131 = 2131624131;

    public static final int resource2131624226 = 2131624226;

    public static final int resource2131624209 = 2131624209;

    /**
     * Values stay under the int maximum of 2147483647; for example 2147483647 - 2131624081 =
     * 15863566, so none of these literals overflows.
     */
    public static final int resource2131624081 = 2131624081;

    public static final int resource2131624211 = 2131624211;

    public static final int resource2131624233 = 2131624233;

    public static final int resource2131624218 = 2131624218;

    public static final int resource2131624193 = 2131624193;

    public static final int resource2131624110 = 2131624110;

    public static final int resource2131624177 = 2131624177;

    public static final int resource2131624180 = 2131624180;

    public static final int resource2131624130 = 2131624130;

    public static final int resource2131624183 = 2131624183;

    public static final int resource2131624227 = 2131624227;

    public static final int resource2131624093 = 2131624093;

    public static final int resource2131624212 = 2131624212;

    public static final int resource2131624200 = 2131624200;

    public static final int resource2131624176 = 2131624176;

    public static final int resource2131624132 = 2131624132;

    public static final int resource2131624195 = 2131624195;

    public static final int resource2131624220 = 2131624220;

    public static final int resource2131624203 = 2131624203;

    public static final int resource2131624113 = 2131624113;

    public static final int resource2131624089 = 2131624089;

    public static final int resource2131624092 = 2131624092;

    public static final int resource2131624117 = 2131624117;

    public static final int resource2131624204 = 2131624204;

    public static final int resource2131624128 = 2131624128;

    public static final int resource2131624151 = 2131624151;

    public static final int resource2131624160 = 2131624160;

    public static final int resource2131624171 = 2131624171;

    public static final int resource2131624155 = 2131624155;

    public static final int resource2131624175 = 2131624175;

    public static final int resource2131624199 = 2131624199;

    public static final int resource2131624111 = 2131624111;

    public static final int resource2131624201 = 2131624201;

    public static final int resource2131624083 = 2131624083;

    public static final int resource2131624241 = 2131624241;

    public static final int resource2131624096 = 2131624096;

    public static final int resource2131624169 = 2131624169;

    public static final int resource2131624165 = 2131624165;

    public static final int resource2131624123 = 2131624123;

    public static final int resource2131624216 = 2131624216;

    public static final int resource2131624077 = 2131624077;

    public static final int resource2131624107 = 2131624107;

    public static final int resource2131624210 = 2131624210;

    public static final int resource2131624153 = 2131624153;

    public static final int resource2131624116 = 2131624116;

    public static final int resource2131624168 = 2131624168;

    public static final int resource2131624079 = 2131624079;

    public static final int resource2131624164 = 2131624164;

    public static final int resource2131624192 = 2131624192;

    public static final int resource2131624129 = 2131624129;

    public static final int resource2131624158 = 2131624158;

    public static final int resource2131624230 = 2131624230;

    public static final int resource2131624133 = 2131624133;

    public static final int resource2131624196 = 2131624196;

    public static final int resource2131624228 = 2131624228;

    public static final int resource2131624136 = 2131624136;

    public static final int resource2131624146 = 2131624146;

    public static final int resource2131624215 = 2131624215;

    public static final int resource2131624224 = 2131624224;

    public static final int resource2131624152 = 2131624152;

    public static final int resource2131624125 = 2131624125;

    public static final int resource2131624187 = 2131624187;

    public static final int resource2131624138 = 2131624138;

    public static final int resource2131624100 = 2131624100;

    public static final int resource2131624098 = 2131624098;

    public static final int resource2131624145 = 2131624145;

    public static final int resource2131624213 = 2131624213;

    public static final int resource2131624148 = 2131624148;

    public static final int resource2131624188 = 2131624188;

    public static final int resource2131624232 = 2131624232;

    public static final int resource2131624240 = 2131624240;

    public static final int resource2131624104 = 2131624104;

    public static final int resource2131624137 = 2131624137;

    public static final int resource2131624167 = 2131624167;

    public static final int resource2131624184 = 2131624184;

    public static final int resource2131624135 = 2131624135;

    /**
     * Declaration order has no effect on the values, so new fields can go anywhere in the class
     * without changing existing numbers.
     */
    public static final int resource2131624074 = 2131624074;

    public static final int resource2131624181 = 2131624181;

    public static final int resource2131624161 = 2131624161;

    public static final int resource2131624101 = 2131624101;

    public static final int resource2131624126 = 2131624126;

    public static final int resource2131624205 = 2131624205;

    public static final int resource2131624112 = 2131624112;

    public static final int resource2131624075 = 2131624075;

    public static final int resource2131624140 = 2131624140;

    public static final int resource2131624219 = 2131624219;

    public static final int resource2131624118 = 2131624118;

    public static final int resource2131624144 = 2131624144;

    public static final int resource2131624120 = 2131624120;

    public static final int resource2131624217 = 2131624217;

    public static final int resource2131624208 = 2131624208;

    public static final int resource2131624166 = 2131624166;

    public static final int resource2131624085 = 2131624085;

    public static final int resource2131624091 = 2131624091;

    public static final int resource2131624170 = 2131624170;

    public static final int resource2131624142 = 2131624142;

    public static final int resource2131624105 = 2131624105;

    public static final int resource2131624090 = 2131624090;

    public static final int resource2131624121 = 2131624121;

    public static final int resource2131624157 = 2131624157;

    public static final int resource2131624122 = 2131624122;

    public static final int resource2131624185 = 2131624185;

    public static final int resource2131624202 = 2131624202;

    public static final int resource2131624150 = 2131624150;

    public static final int resource2131624189 = 2131624189;

    public static final int resource2131624173 = 2131624173;

    public static final int resource2131624078 = 2131624078;

    public static final int resource2131624198 = 2131624198;

    public static final int resource2131624159 = 2131624159;

    public static final int resource2131624179 = 2131624179;

    public static final int resource2131624229 = 2131624229;

    public static final int resource2131624119 = 2131624119;

    public static final int resource2131624115 = 2131624115;

    public static final int resource2131624099 = 2131624099;

    public static final int resource2131624221 = 2131624221;

    public static final int resource2131624086 = 2131624086;

    public static final int resource2131624109 = 2131624109;

    public static final int resource2131624127 = 2131624127;

    public static final int resource2131624080 = 2131624080;

    public static final int resource2131624082 = 2131624082;

    public static final int resource2131624147 = 2131624147;

    public static final int resource2131624149 = 2131624149;

    public static final int resource2131624084 = 2131624084;

    public static final int resource2131624106 = 2131624106;

    public static final int resource2131624231 = 2131624231;

    public static final int resource2131624141 = 2131624141;

    public static final int resource2131624206 = 2131624206;

    public static final int resource2131624143 = 2131624143;

    public static final int resource2131624172 = 2131624172;

    public static final int resource2131624139 = 2131624139;

    public static final int resource2131624186 = 2131624186;

    public static final int resource2131624087 = 2131624087;

    public static final int resource2131624108 = 2131624108;

    public static final int resource2131624244 = 2131624244;

    public static final int resource2131624163 = 2131624163;

    public static final int resource2131624207 = 2131624207;

    public static final int resource2131624243 = 2131624243;

    public static final int resource2131624088 = 2131624088;

    public static final int resource2131624223 = 2131624223;

    public static final int resource2131624182 = 2131624182;

    public static final int resource2131624076 = 2131624076;

    public static final int resource2131624190 = 2131624190;

    public static final int resource2131624197 = 2131624197;

    /**
     * Any class that refers to a field removed from here fails to compile, but classes compiled
     * earlier keep the copied number and still run.
     */
    public static final int resource2131624097 = 2131624097;
}
