package sms;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * The binder that the retriever service answers through: call 1 carries the retrieval's status.
 */
abstract class StatusCallbackBase extends StubBinder implements SmsStatusListener {
  StatusCallbackBase() {
    super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
  }

  @Override
  protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
    // Any other code returns false, so it is reported as unhandled.
    if (code != 1) {
      return false;
    }
    // Runs on a binder thread, not the main thread.
    onResult(ParcelUtils.readParcelable(data, Status.CREATOR));
    return true;
  }
}
