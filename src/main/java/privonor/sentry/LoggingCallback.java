package privonor.sentry;

import android.util.Log;

/**
 * A callback that only writes the outcome to the Android log under the "PrivonorSentry" tag.
 */
class LoggingCallback implements NetworkCallback {
    @Override
    public void onResult(HttpResult result) {
        Log.d("PrivonorSentry", "Network request completed successfully");
    }

    @Override
    public void onError(Exception e) {
        Log.e("PrivonorSentry", "Network Request onError", e);
    }
}
