package sms;

import android.content.Context;

import retriever.RetrieverClient;
import melraDor.Task;

public final class SmsRetrieverApi extends RetrieverClient {
  public SmsRetrieverApi(Context context) {
    super(context);
  }

  @Override
  public final Task<Void> retrieveSms() {
    // Runs a remote call that needs the sms_retrieve feature; the task finishes with the service's
    // status.
    return execute(com.google.android.gms.common.api.internal.bPk.ewGQ1GgGLoN().hT(new SmsRetrieveCall(this)).
        S6hvqR(SmsFeatures.RETRIEVE_FEATURE).o(1567).ewGQ1GgGLoN());
  }
}
