/*
 * Turns the service's Status reply into completion of the task that started retrieval.
 */
package sms;

import com.google.android.gms.common.api.Status;

import api.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class SmsStatusCallback extends StatusCallbackBase {
  final TaskCompletionSource completionSource;

  SmsStatusCallback(SmsRetrieverApi client, TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }

  @Override
  public void onResult(Status result) {
    // TaskUtil decides from the status how the completion source is completed.
    TaskUtil.completeWithStatus(result, completionSource);
  }
}
