/*
 * Implemented by types that can render themselves as a JSONArray.
 */
package privonor.sentry;

import androidx.annotation.NonNull;

import org.json.JSONArray;

public interface JsonArraySource {

    @NonNull
    JSONArray toJsonArray();

}
