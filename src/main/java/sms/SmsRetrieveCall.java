/*
 * Remote step of an SMS retrieval task: on the connected client it asks the service to start
 * retrieval, passing a callback that completes the task.
 */
package sms;

import api.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SmsRetrieveCall implements RemoteCall {
  public final SmsRetrieverApi client;

  public SmsRetrieveCall(SmsRetrieverApi client) {
    this.client = client;
  }

  /**
   * Both arguments arrive untyped and must be the connected SmsRetrieverClient and the task's
   * TaskCompletionSource, or the casts fail.
   */
  @Override
  public void accept(Object serviceClient, Object completionSource) {
    ((SmsRetrieverServiceProxy) ((SmsRetrieverClient) serviceClient).getService())
        .startSmsRetrieval(new SmsStatusCallback(client, (TaskCompletionSource) completionSource));
  }
}
