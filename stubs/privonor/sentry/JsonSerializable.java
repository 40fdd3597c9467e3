// Stand-in for the Privonor SDK's report-client helpers that its copied event models use (the SDK
// can't be had): the JSON contract of every model.
package privonor.sentry;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson() throws JSONException;
}
