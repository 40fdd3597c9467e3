package privonor.sentry;

import androidx.annotation.NonNull;

/**
 * An event of info severity.
 */
public class InfoEvent extends Event {

    /**
     * Constructs an info event with the current time stamp.
     */
    public InfoEvent(String category) {
        // INFO level with type "info".
        super(category, Level.INFO);
    }

    @NonNull
    @Override
    String getType() {
        return "info";
    }
}
