/*
 * Immutable result of an HTTP call: status code, optional body and optional error exception.
 */
package privonor.sentry;

import androidx.annotation.Nullable;

public class HttpResult{

    @Nullable
    private final String body;
    private final int statusCode;
    @Nullable
    private final HttpStatusException errorResponse;


    public HttpResult(int code,@Nullable String body, @Nullable HttpStatusException errorResponse) {
        this.statusCode = code;
        this.body = body;
        this.errorResponse = errorResponse;
    }

    public boolean isSuccessful() {
        // Success means a 2xx code. For example, 204 is true, while 199 and 300 are false.
        return statusCode >= 200 && statusCode < 300;
    }

    public int getCode() {
        return statusCode;
    }

    public HttpStatusException getErrorResponse() {
        return errorResponse;
    }

    @Override
    public String toString() {
        // Includes the raw body, so the output can be as long as the response.
        return "Result{" +
                "code=" + statusCode +
                ", response='" + body + '\'' +
                ", errorResponse=" + errorResponse +
                ", headers=" + null +
                '}';
    }

    public String getBody() {
        return body;
    }
}
