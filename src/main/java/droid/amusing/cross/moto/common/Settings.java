/*
 * Global mutable settings. The activity's onCreate writes smallScreen and both scale factors, and
 * marketDetailsUrl is built from the activity's package name at class load.
 */
package droid.amusing.cross.moto.common;

import droid.amusing.cross.moto.MXMayhemLiteActivity;

public class Settings {
    public static ControllerCallback callback;

    public static boolean smallScreen = false;
    public static float scaleX = 1;
    public static float scaleY = 1;
    public static String marketSearchUrl = "market://search?q=pub:SampleStudio";
    public static String marketDetailsUrl ="market://details?id=" + MXMayhemLiteActivity.class.getPackage().getName();

}
