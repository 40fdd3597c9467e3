// Stand-in for the Privonor SDK's report-client helpers (the SDK can't be had): string, map and
// JSON helpers of the event models.
package privonor.sentry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

final class SentryUtils {
    static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    static JSONObject toJsonObject(Map<String, String> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) json.put(entry.getKey(), entry.getValue());
        return json;
    }

    static JSONArray toJsonArray(Collection<? extends JsonSerializable> items) throws JSONException {
        JSONArray array = new JSONArray();
        for (JsonSerializable item : items) array.put(item.toJson());
        return array;
    }

    /** Frames of the platform's and the language's own classes are not the app's. */
    static boolean isSystemClass(String className) {
        return className.startsWith("java.") || className.startsWith("javax.") || className.startsWith("android.")
            || className.startsWith("androidx.") || className.startsWith("kotlin.") || className.startsWith("dalvik.");
    }
}
