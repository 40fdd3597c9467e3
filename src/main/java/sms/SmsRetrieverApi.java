/*
 * Public entry point that runs SMS retrieval as a task through the inherited execute method.
 */
package sms;

import android.content.Context;

import retriever.RetrieverClient;
import com.google.android.gms.tasks.Task;

public final class SmsRetrieverApi extends RetrieverClient {
  public SmsRetrieverApi(Context context) {
    super(context);
  }

  /**
   * The call carries RETRIEVE_FEATURE and method key 1567, and its task completes once the service
   * reports a Status.
   */
  @Override
  public final Task<Void> retrieveSms() {
    return execute(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(new SmsRetrieveCall(this)).
        setFeatures(SmsFeatures.RETRIEVE_FEATURE).setMethodKey(1567).build());
  }
}
