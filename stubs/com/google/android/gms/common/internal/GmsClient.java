// Stand-in for the Play services client base that the SMS retriever copy extends: it binds the
// service that the client's start action names in Play services and hands the binder to the
// client, or reports that it could not connect.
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

public abstract class GmsClient {
    private final Context context;
    private final ConnectionListener connectionListener;
    private final ConnectionFailedListener failedListener;
    private IInterface service;

    protected GmsClient(Context context, Looper looper, int apiId, ClientSettings clientSettings,
                  ConnectionListener connectionListener, ConnectionFailedListener failedListener) {
        this.context = context;
        this.connectionListener = connectionListener;
        this.failedListener = failedListener;
    }

    /** The service's interface descriptor. */
    protected abstract String getServiceDescriptor();

    /** The action that starts the service in Play services. */
    protected abstract String getStartServiceAction();

    public abstract boolean usesClientTelemetry();

    /** The service's interface over its binder. */
    protected abstract IInterface createServiceInterface(IBinder service);

    public abstract Feature[] getApiFeatures();

    public abstract int getMinApkVersion();

    /** The service's interface once connected. */
    public final IInterface getService() {
        return service;
    }

    public final void connect() {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = createServiceInterface(binder);
                if (service == null) failedListener.onConnectionFailed();
                else connectionListener.onConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // No listener hears of this, unlike Play services' client, which reports a
                // suspension.
                service = null;
            }
        };
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) failedListener.onConnectionFailed();
    }
}
