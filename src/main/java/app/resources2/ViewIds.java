/*
 * Collects public int constants whose names repeat their values behind the word resource, giving
 * each number a symbol that code elsewhere can reference. Being static final fields set from int
 * literals, they are compile-time constants that javac copies into using classes, so an edited
 * value reaches those classes only when they are recompiled. The class has no methods or mutable
 * state, and the fields appear in no numeric order.
 */
package app.resources2;

/**
 * Final, so no subclass can add to or hide these fields; callers name them as
 * ViewIds.resource2131428382 and so on.
 */
public final class ViewIds {

    /**
     * Reading this field triggers no class initialization at run time, because the number is
     * already inlined into the reading class.
     */
    public static final int resource2131428382 = 2131428382;

    public static final int resource2131428150 = 2131428150;

    public static final int resource2131428051 = 2131428051;

    public static final int resource2131428059 = 2131428059;

    public static final int resource2131428368 = 2131428368;

    public static final int resource2131428058 = 2131428058;

    public static final int resource2131428158 = 2131428158;

    /**
     * Unlike most fields here, this value is below 2131428000; declarations are not grouped by
     * value, so a search by number must scan the whole class.
     */
    public static final int resource2131427410 = 2131427410;

    public static final int resource2131428066 = 2131428066;

    public static final int resource2131428156 = 2131428156;

    public static final int resource2131428012 = 2131428012;

    public static final int resource2131428159 = 2131428159;

    public static final int resource2131428069 = 2131428069;

    public static final int resource2131427737 = 2131427737;

    public static final int resource2131428010 = 2131428010;

    public static final int resource2131428072 = 2131428072;

    public static final int resource2131428154 = 2131428154;

    public static final int resource2131428362 = 2131428362;

    public static final int resource2131428374 = 2131428374;

    public static final int resource2131428449 = 2131428449;

    public static final int resource2131428367 = 2131428367;

    public static final int resource2131428067 = 2131428067;

    public static final int resource2131427506 = 2131427506;

    public static final int resource2131428052 = 2131428052;

    public static final int resource2131428437 = 2131428437;

    public static final int resource2131428386 = 2131428386;

    public static final int resource2131428149 = 2131428149;

    public static final int resource2131427405 = 2131427405;

    public static final int resource2131428063 = 2131428063;

    public static final int resource2131428366 = 2131428366;

    public static final int resource2131428071 = 2131428071;

    public static final int resource2131428416 = 2131428416;

    public static final int resource2131427407 = 2131427407;

    public static final int resource2131428385 = 2131428385;

    public static final int resource2131428155 = 2131428155;

    public static final int resource2131428372 = 2131428372;

    public static final int resource2131428160 = 2131428160;

    public static final int resource2131428172 = 2131428172;

    public static final int resource2131428334 = 2131428334;

    public static final int resource2131428365 = 2131428365;

    public static final int resource2131428151 = 2131428151;

    public static final int resource2131428238 = 2131428238;

    public static final int resource2131428056 = 2131428056;

    public static final int resource2131428054 = 2131428054;

    public static final int resource2131428333 = 2131428333;

    public static final int resource2131428336 = 2131428336;

    public static final int resource2131428060 = 2131428060;

    public static final int resource2131428201 = 2131428201;

    public static final int resource2131428388 = 2131428388;

    public static final int resource2131428171 = 2131428171;

    /**
     * The value 2131427391 is the smallest in this class, and 2131428452 further down is the
     * largest, a spread of 1061.
     */
    public static final int resource2131427391 = 2131427391;

    public static final int resource2131428375 = 2131428375;

    public static final int resource2131428057 = 2131428057;

    public static final int resource2131428152 = 2131428152;

    public static final int resource2131428068 = 2131428068;

    public static final int resource2131427403 = 2131427403;

    public static final int resource2131428251 = 2131428251;

    public static final int resource2131428104 = 2131428104;

    public static final int resource2131428332 = 2131428332;

    public static final int resource2131428136 = 2131428136;

    public static final int resource2131428387 = 2131428387;

    public static final int resource2131427562 = 2131427562;

    public static final int resource2131427896 = 2131427896;

    public static final int resource2131428448 = 2131428448;

    public static final int resource2131428293 = 2131428293;

    public static final int resource2131428061 = 2131428061;

    public static final int resource2131427738 = 2131427738;

    public static final int resource2131428138 = 2131428138;

    public static final int resource2131428371 = 2131428371;

    public static final int resource2131428139 = 2131428139;

    public static final int resource2131428353 = 2131428353;

    public static final int resource2131427406 = 2131427406;

    public static final int resource2131428373 = 2131428373;

    public static final int resource2131428116 = 2131428116;

    public static final int resource2131428070 = 2131428070;

    public static final int resource2131428055 = 2131428055;

    public static final int resource2131427579 = 2131427579;

    public static final int resource2131428065 = 2131428065;

    public static final int resource2131428153 = 2131428153;

    public static final int resource2131427409 = 2131427409;

    public static final int resource2131427433 = 2131427433;

    public static final int resource2131428335 = 2131428335;

    public static final int resource2131428339 = 2131428339;

    public static final int resource2131427561 = 2131427561;

    public static final int resource2131428062 = 2131428062;

    public static final int resource2131428264 = 2131428264;

    public static final int resource2131428331 = 2131428331;

    public static final int resource2131428452 = 2131428452;

    public static final int resource2131428246 = 2131428246;

    public static final int resource2131427661 = 2131427661;

    public static final int resource2131428064 = 2131428064;

    public static final int resource2131428384 = 2131428384;

    public static final int resource2131427680 = 2131427680;

    public static final int resource2131427404 = 2131427404;

    /**
     * New constants can be appended here or anywhere else, since placement does not change any
     * existing value.
     */
    public static final int resource2131428053 = 2131428053;
}
