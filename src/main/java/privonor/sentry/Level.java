/*
 * Severity levels, serialized as lowercase names.
 */
package privonor.sentry;

import java.util.Locale;

import androidx.annotation.NonNull;

public enum Level {
    FATAL, ERROR, WARN, INFO, DEBUG;

    @NonNull
    @Override
    public String toString() {
        // Locale.ROOT keeps the lowercase mapping independent of the device locale. For example,
        // ERROR becomes "error".
        return name().toLowerCase(Locale.ROOT);
    }
}
