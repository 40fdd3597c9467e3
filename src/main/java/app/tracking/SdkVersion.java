package app.tracking;

import android.os.Build;

/** Utility for checking the Android SDK version. */
public class SdkVersion {
  /** Returns true if the device SDK is below the specified level. */
  public static boolean isSdkBelow(int level) {
    // Strict comparison: returns false when the device is exactly at the given level.
    return Build.VERSION.SDK_INT < level;
  }
}
