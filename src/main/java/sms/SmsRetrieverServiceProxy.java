package sms;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Calls the SMS retriever service over its binder: call 1 starts a retrieval whose status comes
 * back to the given listener.
 */
final class SmsRetrieverServiceProxy extends NetworkApi {
  SmsRetrieverServiceProxy(IBinder remote) {
    // The interface token of every request; the remote side checks it against its own.
    super(remote, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
  }

  void startSmsRetrieval(SmsStatusListener listener) {
    Parcel data = createRequestParcel();
    // Sent as a binder so the service can call the listener back.
    ParcelUtils.writeStrongInterface(data, listener);
    transactAndReadException(1, data);
  }
}
