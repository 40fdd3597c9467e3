// Stand-in for Play services' SMS retriever client (the public API that the copy extends): each
// call connects a retriever client to Play services, runs the remote call on it and gives a task
// that the service's answer completes; a failed connection fails the task.
package retriever;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

import common.ClientSettings;
import com.google.android.gms.tasks.Task;
import sms.SmsRetrieverClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class RetrieverClient {
    private final Context context;

    protected RetrieverClient(Context context) {
        this.context = context;
    }

    public abstract Task<Void> retrieveSms();

    protected final <T> Task<T> execute(TaskApiCall call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        SmsRetrieverClient[] client = new SmsRetrieverClient[1];
        client[0] = new SmsRetrieverClient(context, Looper.getMainLooper(), new ClientSettings(),
            () -> call.call.accept(client[0], source),
            () -> source.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED))));
        client[0].connect();
        return source.getTask();
    }
}
