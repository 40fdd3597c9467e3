// Stand-in for the Play services client base that the SMS retriever copy extends (under the
// copy's scrambled names): it binds the service that the client's start action names in Play
// services and hands the binder to the client, or reports that it could not connect.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import api.ConnectionFailedListener;
import api.ConnectionListener;
import common.ClientSettings;

public abstract class lmY {
    private final Context context;
    private final ConnectionListener connectionListener;
    private final ConnectionFailedListener failedListener;
    private IInterface service;

    protected lmY(Context context, Looper looper, int apiId, ClientSettings clientSettings,
                  ConnectionListener connectionListener, ConnectionFailedListener failedListener) {
        this.context = context;
        this.connectionListener = connectionListener;
        this.failedListener = failedListener;
    }

    /** The service's interface descriptor. */
    protected abstract String I32QmNgOr();

    /** The action that starts the service in Play services. */
    protected abstract String O3VduhZi();

    public abstract boolean XxkseAB94UJd();

    /** The service's interface over its binder. */
    protected abstract IInterface _3WLhb5(IBinder service);

    public abstract Feature[] gLntygBd();

    public abstract int qY9ItvKMl();

    /** The service's interface once connected. */
    public final IInterface qhNWm0RLsjS() {
        return service;
    }

    public final void connect() {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = _3WLhb5(binder);
                if (service == null) failedListener.onConnectionFailed();
                else connectionListener.onConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent(O3VduhZi()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) failedListener.onConnectionFailed();
    }
}
