/*
 * Holds a list of events and serializes them as a JSON object with a single "values" array.
 */
package privonor.sentry;

import java.util.ArrayList;
import java.util.Collection;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class EventList implements JsonSerializable {

    @NonNull
    private final Collection<Event> events = new ArrayList<>();

    public EventList(@NonNull Collection<Event> events) {
        // Copies the elements into its own ArrayList, so later changes to the caller's collection
        // don't alter this list.
        this.events.addAll(events);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("values", SentryUtils.toJsonArray(events));
    }

    public boolean isEmpty() {
        return events.isEmpty();
    }
}
