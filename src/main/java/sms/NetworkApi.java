/*
 * Base for client-side binder proxies. A subclass gets a request parcel that starts with the
 * service's interface token from createRequestParcel, writes its arguments, then sends it with
 * transactAndReadException, which makes a synchronous call and raises any exception the service
 * reports.
 */
package sms;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class NetworkApi implements IInterface {
  private final IBinder remote;

  private final String descriptor;

  protected NetworkApi(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  /**
   * Both parcels are recycled whether or not the call fails, so the caller must not touch data
   * afterwards. Failures, including checked RemoteException, leave as unchecked throws.
   */
  protected final void transactAndReadException(int code, Parcel data) {
    try {
      Parcel obtain = Parcel.obtain();
      try {
        remote.transact(code, data, obtain, 0);
        obtain.readException();
      } finally {
        data.recycle();
        obtain.recycle();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  protected final Parcel createRequestParcel() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(descriptor);
    return obtain;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
