// Stand-in for Play services' task helper that the SMS retriever copy calls: a success status
// completes the source, any other fails it with an ApiException of that status.
package api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskUtil {
    private TaskUtil() {
    }

    @SuppressWarnings("unchecked")
    public static void completeWithStatus(Status status, TaskCompletionSource source) {
        if (status.isSuccess()) source.setResult(null);
        else source.setException(new ApiException(status));
    }
}
