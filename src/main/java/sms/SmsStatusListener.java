/*
 * Callback interface through which the service reports a Status.
 */
package sms;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public abstract interface SmsStatusListener extends IInterface {
  void onResult(Status status);
}
