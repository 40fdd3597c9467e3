/*
 * Reports the SDK's fixed name and version as JSON.
 */
package privonor.sentry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

class SdkInfo implements JsonSerializable {

    /**
     * Returns the SDK name and version.
     */
    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        // Both values are literals, so every call yields the same object.
        return new JSONObject()
                .put("name", "privonor.java.android")
                .put("version", "1.0.0");
    }
}
