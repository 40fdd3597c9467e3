/*
 * Takes the user id and username from a DeviceDataSource at construction and serializes them
 * together with any extras as flat JSON keys.
 */
package privonor.sentry;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserContext implements JsonSerializable {

    @Nullable
    private final String id;

    @Nullable
    private final String username;

    @NonNull
    private final Map<String, String> extras = new HashMap<>();

    public UserContext(@NonNull DeviceDataSource deviceDataSource) {
        this.id = deviceDataSource.getUserId();
        this.username = deviceDataSource.getUsername();
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // With org.json, putting a null value removes the key, so a null id or username leaves
        // that key out instead of writing null.
        final JSONObject data = new JSONObject()
                .put("id", id)
                .put("username", username);

        // Extras go at the top level after id and username, so an extras key named "id" would
        // replace the id.
        for (Map.Entry<String,String> entry : extras.entrySet()) {
            data.put(entry.getKey(), entry.getValue());
        }
        return data;
    }
}
