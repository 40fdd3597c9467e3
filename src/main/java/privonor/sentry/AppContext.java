/*
 * Collects app identity fields from a DeviceDataSource once, at construction, and turns them into
 * a JSON object for an event's "app" context. Fields that are null are left out of the JSON
 * instead of being written as null.
 */
package privonor.sentry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppContext implements JsonSerializable {

    @Nullable
    private final String deviceAppHash;

    @Nullable
    private final String buildType;

    @Nullable
    private final String appIdentifier;

    @Nullable
    private final String appName;

    @Nullable
    private final String appVersion;

    @Nullable
    private final String appBuild;

    public AppContext(@NonNull DeviceDataSource deviceDataSource) {
        // All values are copied now, so later changes in the data source do not show up in an
        // AppContext that already exists.
        this.deviceAppHash = deviceDataSource.getDeviceAppHash();
        this.buildType = deviceDataSource.getBuildType();
        this.appIdentifier = deviceDataSource.getAppIdentifier();
        this.appName = deviceDataSource.getAppName();
        this.appVersion = deviceDataSource.getAppVersion();
        // This field is a fixed literal, not a value from the data source, so "app_build" is
        // always present and always the same.
        this.appBuild = "productionStandard";
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // Keys are added only for non-null fields, so an empty source gives an empty object rather
        // than null values.
        final JSONObject data = new JSONObject();

        if (deviceAppHash != null) {
            data.put("device_app_hash", deviceAppHash);
        }
        if (buildType != null) {
            data.put("build_type", buildType);
        }
        if (appIdentifier != null) {
            data.put("app_identifier", appIdentifier);
        }
        if (appName != null) {
            data.put("app_name", appName);
        }
        if (appVersion != null) {
            data.put("app_version", appVersion);
        }
        if (appBuild != null) {
            data.put("app_build", appBuild);
        }

        return data;
    }

}
