/*
 * Holds forty-one named int constants and no behaviour. Each is a static final int set from a
 * literal, so the compiler copies its value into every class that reads it. A changed value here
 * therefore takes effect only after the code that uses it is recompiled.
 */
package app.resources3;

/**
 * Declaration order does not follow value order, and the numeric suffixes are not sorted by value,
 * so no constant can be derived from its neighbour or its suffix.
 */
public final class Attrs {
    /**
     * All forty-one values are distinct, so these fields can share one switch without duplicate
     * labels; they run from 2130968579 (attrRef20) to 2130969709 (attrRef15).
     */
    public static final int attrRef01 = 2130968791;
    public static final int attrRef02 = 2130968950;
    public static final int attrRef03 = 2130968944;
    public static final int attrRef04 = 2130968589;
    public static final int attrRef05 = 2130969469;
    public static final int attrRef06 = 2130968789;
    public static final int attrRef07 = 2130969651;
    public static final int attrRef08 = 2130968637;
    public static final int attrRef09 = 2130968739;
    public static final int attrRef10 = 2130969472;
    public static final int attrRef11 = 2130968605;
    public static final int attrRef12 = 2130968793;
    public static final int attrRef13 = 2130968584;
    public static final int attrRef14 = 2130969404;
    public static final int attrRef15 = 2130969709;
    public static final int attrRef16 = 2130968586;
    public static final int attrRef17 = 2130968827;
    public static final int attrRef18 = 2130968795;
    public static final int attrRef19 = 2130969112;
    public static final int attrRef20 = 2130968579;
    public static final int attrRef21 = 2130968915;
    public static final int attrRef22 = 2130969528;
    public static final int attrRef23 = 2130968580;
    public static final int attrRef24 = 2130968609;
    public static final int attrRef25 = 2130968728;
    public static final int attrRef26 = 2130969251;
    public static final int attrRef27 = 2130968711;
    public static final int attrRef28 = 2130968585;
    public static final int attrRef29 = 2130969708;
    public static final int attrRef30 = 2130968814;
    public static final int attrRef31 = 2130968620;
    public static final int attrRef32 = 2130969446;
    public static final int attrRef33 = 2130968587;
    public static final int attrRef34 = 2130968601;
    public static final int attrRef35 = 2130968608;
    public static final int attrRef36 = 2130969252;
    public static final int attrRef37 = 2130968621;
    public static final int attrRef38 = 2130969444;
    public static final int attrRef39 = 2130968622;
    public static final int attrRef40 = 2130968582;
    public static final int attrRef41 = 2130968794;
}
