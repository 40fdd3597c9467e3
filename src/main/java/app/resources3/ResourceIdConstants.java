/*
 * Holds twenty distinct int compile-time constants and nothing else. A class that reads one of
 * them has the number copied in when it is compiled, so changing a value here takes effect there
 * only after that class is recompiled.
 */
package app.resources3;

/** Resource id constants. */
public final class ResourceIdConstants {
    /**
     * The values do not follow name order: RESOURCE_08 holds the smallest and RESOURCE_02 the
     * largest, so a constant's position in this list says nothing about its value.
     */
    public static final int RESOURCE_01 = 2131623950;
    public static final int RESOURCE_02 = 2131624306;
    public static final int RESOURCE_03 = 2131623959;
    public static final int RESOURCE_04 = 2131623963;
    public static final int RESOURCE_05 = 2131623952;
    public static final int RESOURCE_06 = 2131623941;
    public static final int RESOURCE_07 = 2131623948;
    public static final int RESOURCE_08 = 2131623936;
    public static final int RESOURCE_09 = 2131623938;
    public static final int RESOURCE_10 = 2131623954;
    public static final int RESOURCE_11 = 2131623961;
    public static final int RESOURCE_12 = 2131623960;
    public static final int RESOURCE_13 = 2131623947;
    public static final int RESOURCE_14 = 2131623955;
    public static final int RESOURCE_15 = 2131623949;
    public static final int RESOURCE_16 = 2131623951;
    public static final int RESOURCE_17 = 2131623953;
    public static final int RESOURCE_18 = 2131623957;
    public static final int RESOURCE_19 = 2131623958;
    public static final int RESOURCE_20 = 2131623939;
}
