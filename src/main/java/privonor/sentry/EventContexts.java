/*
 * Builds the device, OS and app contexts from one DeviceDataSource when constructed. toJson nests
 * each under its key ("device", "os", "app"), so all three reflect the source's state at the same
 * moment.
 */
package privonor.sentry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class EventContexts implements JsonSerializable {

    @Nullable
    private DeviceContext device;

    @Nullable
    private OsContext os;

    @Nullable
    private AppContext app;

    public EventContexts(@NonNull DeviceDataSource deviceDataSource) {
        this.device = new DeviceContext(deviceDataSource);
        this.os = new OsContext(deviceDataSource);
        this.app = new AppContext(deviceDataSource);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // Each context is added only when non-null. After the constructor, all three are set.
        final JSONObject data = new JSONObject();

        if (this.device != null) {
            data.put("device", device.toJson());
        }

        if (this.os != null) {
            data.put("os", os.toJson());
        }

        if (this.app != null) {
            data.put("app", app.toJson());
        }

        return data;
    }
}
