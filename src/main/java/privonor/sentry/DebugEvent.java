/*
 * Event whose JSON type is "debug" but whose level is INFO.
 */
package privonor.sentry;

import androidx.annotation.NonNull;

public class DebugEvent extends Event {
    @SuppressWarnings("unused")
    public DebugEvent(String category) {
        // The level is INFO, so level serializes as "info" while type stays "debug".
        super(category, Level.INFO);
    }

    @NonNull
    @Override
    String getType() {
        return "debug";
    }
}
