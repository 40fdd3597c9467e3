/*
 * Holds forty-five int constants with no methods. Every use site gets the literal copied in at
 * compile time, so a changed value reaches callers only once they are recompiled. All values are
 * distinct and lie between 2131230766 and 2131230843. That span overlaps none of the ranges in
 * Attrs, Colors, Dimens, Ids, Misc or Strings, so a value alone tells which of these classes it
 * came from.
 */
package app.resources3;

public final class Drawables {
    /**
     * Field order is not value order: drawableRef01 is 2131230803 while drawableRef21, the
     * smallest, is 2131230766. Code must not assume that a higher suffix means a higher value.
     */
    public static final int drawableRef01 = 2131230803;
    public static final int drawableRef02 = 2131230826;
    public static final int drawableRef03 = 2131230825;
    public static final int drawableRef04 = 2131230776;
    public static final int drawableRef05 = 2131230833;
    public static final int drawableRef06 = 2131230797;
    public static final int drawableRef07 = 2131230837;
    public static final int drawableRef08 = 2131230792;
    public static final int drawableRef09 = 2131230796;
    public static final int drawableRef10 = 2131230840;
    public static final int drawableRef11 = 2131230835;
    public static final int drawableRef12 = 2131230782;
    public static final int drawableRef13 = 2131230814;
    public static final int drawableRef14 = 2131230770;
    public static final int drawableRef15 = 2131230830;
    public static final int drawableRef16 = 2131230839;
    public static final int drawableRef17 = 2131230774;
    public static final int drawableRef18 = 2131230818;
    public static final int drawableRef19 = 2131230816;
    public static final int drawableRef20 = 2131230827;
    public static final int drawableRef21 = 2131230766;
    public static final int drawableRef22 = 2131230824;
    public static final int drawableRef23 = 2131230836;
    public static final int drawableRef24 = 2131230768;
    public static final int drawableRef25 = 2131230841;
    public static final int drawableRef26 = 2131230843;
    public static final int drawableRef27 = 2131230785;
    public static final int drawableRef28 = 2131230795;
    public static final int drawableRef29 = 2131230828;
    public static final int drawableRef30 = 2131230793;
    public static final int drawableRef31 = 2131230773;
    public static final int drawableRef32 = 2131230842;
    public static final int drawableRef33 = 2131230838;
    public static final int drawableRef34 = 2131230817;
    public static final int drawableRef35 = 2131230786;
    public static final int drawableRef36 = 2131230832;
    public static final int drawableRef37 = 2131230775;
    public static final int drawableRef38 = 2131230781;
    public static final int drawableRef39 = 2131230783;
    public static final int drawableRef40 = 2131230829;
    public static final int drawableRef41 = 2131230787;
    public static final int drawableRef42 = 2131230831;
    public static final int drawableRef43 = 2131230790;
    public static final int drawableRef44 = 2131230769;
    /**
     * drawableRef45 at 2131230815 sits between drawableRef13 (2131230814) and drawableRef19
     * (2131230816). Neighbouring values like these differ by exactly one, yet each is still a
     * separate constant.
     */
    public static final int drawableRef45 = 2131230815;
}
