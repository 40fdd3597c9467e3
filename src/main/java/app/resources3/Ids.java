/*
 * Holds forty-two distinct int constants and nothing else, spanning 2131427381 (idRef21) to
 * 2131428444 (idRef10). Each is a compile-time constant, so its literal is embedded in every class
 * that reads it, and a change here needs those classes rebuilt.
 */
package app.resources3;

public final class Ids {
    /**
     * Because no two values repeat, these fields can serve as labels in one switch statement. For
     * example, idRef01 (2131428289) and idRef13 (2131428290) differ by one yet remain separate
     * cases.
     */
    public static final int idRef01 = 2131428289;
    public static final int idRef02 = 2131428301;
    public static final int idRef03 = 2131428300;
    public static final int idRef04 = 2131427396;
    public static final int idRef05 = 2131428381;
    public static final int idRef06 = 2131428194;
    public static final int idRef07 = 2131428437;
    public static final int idRef08 = 2131427658;
    public static final int idRef09 = 2131428044;
    public static final int idRef10 = 2131428444;
    public static final int idRef11 = 2131428417;
    public static final int idRef12 = 2131427428;
    public static final int idRef13 = 2131428290;
    public static final int idRef14 = 2131427386;
    public static final int idRef15 = 2131428337;
    public static final int idRef16 = 2131428440;
    public static final int idRef17 = 2131427389;
    public static final int idRef18 = 2131428298;
    public static final int idRef19 = 2131428296;
    public static final int idRef20 = 2131428302;
    public static final int idRef21 = 2131427381;
    public static final int idRef22 = 2131428299;
    public static final int idRef23 = 2131428418;
    public static final int idRef24 = 2131427382;
    public static final int idRef25 = 2131427586;
    public static final int idRef26 = 2131427900;
    public static final int idRef27 = 2131428303;
    public static final int idRef28 = 2131427706;
    public static final int idRef29 = 2131427387;
    public static final int idRef30 = 2131428438;
    public static final int idRef31 = 2131428297;
    public static final int idRef32 = 2131427587;
    public static final int idRef33 = 2131428380;
    public static final int idRef34 = 2131427394;
    public static final int idRef35 = 2131427397;
    public static final int idRef36 = 2131427521;
    public static final int idRef37 = 2131428312;
    public static final int idRef38 = 2131427599;
    public static final int idRef39 = 2131428341;
    public static final int idRef40 = 2131427600;
    public static final int idRef41 = 2131427383;
    /**
     * idRef42 at 2131428291 continues the run begun by idRef01 and idRef13, which shows the suffix
     * reflects declaration order only.
     */
    public static final int idRef42 = 2131428291;
}
