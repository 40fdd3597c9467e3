/*
 * Static helpers for the null-aware conventions used when writing and reading binder call
 * arguments.
 */
package sms;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
  private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

  public static <T extends Parcelable> T readParcelable(Parcel parcel,
      Parcelable.Creator<T> creator) {
    // A leading int of zero marks a null value; any other value means the creator reads the object
    // that follows.
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  /**
   * A null interface is written as a null binder, so the receiver reads null.
   */
  public static void writeStrongInterface(Parcel parcel, IInterface iface) {
    if (iface == null) {
      parcel.writeStrongBinder(null);
      return;
    }
    parcel.writeStrongBinder(iface.asBinder());
  }

  private ParcelUtils() {
  }
}
