/*
 * Event whose JSON type is "error" and whose level is ERROR.
 */
package privonor.sentry;

import androidx.annotation.NonNull;

public class ErrorEvent extends Event {
    @SuppressWarnings("unused")
    public ErrorEvent(String category) {
        // Level.ERROR serializes as "error" through Level.toString.
        super(category, Level.ERROR);
    }

    @NonNull
    @Override
    String getType() {
        return "error";
    }
}
