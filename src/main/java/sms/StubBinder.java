/*
 * Service-side binder base. Incoming transactions are checked for the interface token, then handed
 * to dispatchTransact for subclasses to handle.
 */
package sms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBinder extends Binder implements IInterface {
  protected StubBinder(String descriptor) {
    // Registering under the descriptor lets queryLocalInterface in the same process return this
    // object directly.
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) are system transactions that Binder
    // handles first. User codes must start with the matching interface token.
    if (code > 16777215) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransact(code, data, reply, flags);
  }

  protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
    throw null;
  }
}
