/*
 * Base breadcrumb-style event with a category, a level, an optional message and string key/value
 * data, stamped with its creation time. Subclasses change only getType, because toJson is final.
 * The setters return this, so calls can be chained before serialization.
 */
package privonor.sentry;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class Event implements JsonSerializable {

    /**
     * Whole seconds since the epoch, taken when the object is created. For example, 12,345 ms
     * becomes 12 because integer division truncates.
     */
    private final long timestamp = System.currentTimeMillis() / 1000;

    @NonNull
    private final String category;

    @NonNull
    private final Level level;

    @Nullable
    private String message;

    @NonNull
    private final Map<String, String> data = new HashMap<>();

    public Event(@NonNull String category, @NonNull Level level) {
        this.category = category;
        this.level = level;
    }

    @NonNull
    @Override
    public final JSONObject toJson() throws JSONException {
        // "data" starts as JSONObject.NULL so the key is always present. It is replaced below only
        // when the map has entries. The local name shadows the map field, which is why the map is
        // reached through this.data.
        final JSONObject data = new JSONObject()
                .put("type", getType())
                .put("category", category)
                .put("timestamp", timestamp)
                .put("data", JSONObject.NULL);

        // The message is written only when non-empty, so setMessage("") and setMessage(null) both
        // leave the key out.
        if (!SentryUtils.isNullOrEmpty(message)) {
            data.put("message", message);
        }

        if (!SentryUtils.isEmpty(this.data)) {
            data.put("data", SentryUtils.toJsonObject(this.data));
        }

        if (level != null) {
            data.put("level", level.toString());
        }

        return data;
    }

    @NonNull
    public Event setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    /**
     * Merges into the existing map through HashMap.putAll. Later calls overwrite earlier values
     * for the same key, and null is ignored.
     */
    @NonNull
    public Event withData(@Nullable Map<String, String> data) {
        if (data != null) {
            this.data.putAll(data);
        }
        return this;
    }

    @NonNull
    String getType() {
        return "default";
    }
}
