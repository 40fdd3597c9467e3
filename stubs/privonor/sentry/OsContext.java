// Stand-in for the Privonor SDK's report-client helpers (the SDK can't be had): the os part of an
// event's contexts.
package privonor.sentry;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

class OsContext implements JsonSerializable {
    private final String kernelVersion;

    OsContext(DeviceDataSource deviceDataSource) {
        this.kernelVersion = deviceDataSource.getKernelVersion();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", "Android").put("version", Build.VERSION.RELEASE)
            .put("build", Build.DISPLAY).put("kernel_version", kernelVersion);
    }
}
