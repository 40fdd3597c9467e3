package privonor.sentry;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Collects string extras; null or empty keys are dropped.
 */
public class ExtrasBuilder {

    @NonNull
    private final Map<String, String> data = new HashMap<>();

    public ExtrasBuilder() {
    }

    @NonNull
    Map<String, String> toMap() {
        // Returns a copy, so callers cannot change the builder's own data.
        return new HashMap<>(data);
    }

    /**
     * Puts the passed key-value to the data.
     *
     * @param key   key of the data
     * @param value value of the data
     */
    @NonNull
    public ExtrasBuilder put(String key, Object value) {
        if (!SentryUtils.isNullOrEmpty(key)) {
            // A null value is stored as the literal text "null".
            data.put(key, value != null ? value.toString() : "null");
        }
        return this;
    }

    /**
     * Puts all the key-value pair of the provided {@code ExtrasBuilder} to the data.
     *
     * @param metaDataBuilder the provided extras builder
     */
    @NonNull
    public ExtrasBuilder putAll(@Nullable ExtrasBuilder metaDataBuilder) {
        // Passing null is a no-op.
        if (metaDataBuilder == null || metaDataBuilder.data == null) {
            return this;
        }
        for (Map.Entry<String, String> item : metaDataBuilder.data.entrySet()) {
            put(item.getKey(), item.getValue());
        }
        return this;
    }

    /**
     * Clones the given extra builder
     */
    public ExtrasBuilder(@NonNull ExtrasBuilder builder) {
        // Copies the entries, so the clone and the source can change independently.
        data.putAll(builder.data);
    }

    public ExtrasBuilder(@Nullable Map<String, Object> unknownExtras) {
        if (unknownExtras != null) {
            for (Map.Entry<String, Object> item : unknownExtras.entrySet()) {
                put(item.getKey(), item.getValue());
            }
        }
    }
}
