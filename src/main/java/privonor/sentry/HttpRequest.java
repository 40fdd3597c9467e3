/*
 * Describes an outgoing HTTP request: base URL, path, headers, query parameters, an optional body
 * and a retry flag. The fields are package-private, so code in the same package reads them
 * directly. Only path has a getter.
 */
package privonor.sentry;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    String baseUrl;
    String path;
    Map<String, String> headers;
    Map<String, String> params;
    /**
     * Requests are retryable unless setRetryable(false) is called.
     */
    boolean retryable = true;
    String body;

    public HttpRequest(String baseUrl, String path, Map<String, String> headers, Map<String, String> params) {
        this.baseUrl = baseUrl;
        this.path = path;
        // A null map is replaced with an empty HashMap, so addGzipHeader can put into headers
        // without a null check. A non-null map is stored as passed, so putting into it changes the
        // caller's map too.
        this.headers = headers == null ? new HashMap<>() : headers;
        this.params = params == null ? new HashMap<>() : params;
    }

    public HttpRequest(String baseUrl, String path, Map<String, String> headers, Map<String, String> queryParameters, String body) {
        this(baseUrl, path, headers, queryParameters);
        // The four-argument constructor leaves body null.
        this.body = body;
    }

    public void addGzipHeader() {
        headers.put("content-encoding", "gzip");
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public String getPath() {
        return path;
    }
}
