// Stand-in for Play services' SMS retriever service, a device service: the binder that a bound
// client gets, answering each start call with the status it is set to give (success unless set
// otherwise).
package com.google.android.gms.auth.api.phone;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class SmsRetrieverService {
    private static final String DESCRIPTOR = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    private static final String CALLBACK = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback";

    /** The status code that the next start calls answer with. */
    public static int answer = CommonStatusCodes.SUCCESS;

    public static final IBinder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            IBinder callback = data.readStrongBinder();
            reply.writeNoException();
            Parcel result = Parcel.obtain();
            try {
                result.writeInterfaceToken(CALLBACK);
                result.writeInt(1);
                new Status(answer).writeToParcel(result, 0);
                callback.transact(1, result, null, IBinder.FLAG_ONEWAY);
            } finally {
                result.recycle();
            }
            return true;
        }
    };

    private SmsRetrieverService() {
    }
}
