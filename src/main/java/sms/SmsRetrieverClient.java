/*
 * Connection-level client for the SMS retriever service. The GmsClient base binds with the start
 * action and descriptor given here, then turns the returned binder into a SmsRetrieverServiceProxy
 * through createServiceInterface. Calls such as SmsRetrieveCall reach the service through
 * getService(). The client also reports its feature list, a minimum APK version and that it uses
 * client telemetry.
 */
package sms;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import api.ConnectionFailedListener;
import api.ConnectionListener;
import common.ClientSettings;

public final class SmsRetrieverClient extends com.google.android.gms.common.internal.GmsClient {

  public SmsRetrieverClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      ConnectionListener connectionListener,
      ConnectionFailedListener failedListener) {
    super(context, looper, 126, clientSettings, connectionListener, failedListener);
  }

  // Interface descriptor of the remote service.
  @Override
  protected String getServiceDescriptor() {
    // This string must match the descriptor NetworkApi writes as its interface token and the one
    // queried in createServiceInterface.
    return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
  }

  // Intent action used to start the remote service.
  @Override
  protected String getStartServiceAction() {
    return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
  }

  @Override
  public boolean usesClientTelemetry() {
    return true;
  }

  // Wraps the service binder in a proxy, reusing a local implementation when present.
  @Override
  protected IInterface createServiceInterface(IBinder service) {
    if (service == null) {
      return null;
    }
    // queryLocalInterface gives a non-null result only for a binder in the same process. A local
    // object of any other type falls through to a new proxy.
    IInterface local = service.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    return local instanceof SmsRetrieverServiceProxy
        ? (SmsRetrieverServiceProxy) local
        : new SmsRetrieverServiceProxy(service);
  }

  // Features supported by this client.
  @Override
  public Feature[] getApiFeatures() {
    return SmsFeatures.FEATURES;
  }

  @Override
  public int getMinApkVersion() {
    // Minimum service package version, reported to the base class.
    return 12451000;
  }
}
