/*
 * Holds integer view-id constants for the SDK's layouts.
 */
package io.privonor.sdk;

// View ids of the SDK's resources, named after their values.
public final class ViewIds {
    public static final int ID_7F0B04B6;
    public static final int ID_7F0B010E;
    public static final int ID_7F0B0398;
    public static final int ID_7F0B0058;
    public static final int ID_7F0B0059;
    public static final int ID_7F0B0365;
    public static final int ID_7F0B03AD;
    public static final int ID_7F0B005A;

    static {
        ID_7F0B04B6 = 2131428534;
        ID_7F0B010E = 2131427598;
        ID_7F0B0398 = 2131428248;
        ID_7F0B0058 = 2131427416;
        ID_7F0B0059 = 2131427417;
        ID_7F0B0365 = 2131428197;
        ID_7F0B03AD = 2131428269;
        ID_7F0B005A = 2131427418;
    }
}
