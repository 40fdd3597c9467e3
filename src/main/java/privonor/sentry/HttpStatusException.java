/*
 * Checked exception carrying an HTTP status code and, optionally, the error body returned by the
 * server.
 */
package privonor.sentry;

import androidx.annotation.Nullable;

public class HttpStatusException extends Exception {

    public HttpStatusException(Throwable throwable){
        super(throwable);
        // A request that failed with an underlying throwable instead of a response gets the fixed
        // code -998 rather than an HTTP status.
        statusCode = -998;
    }

    public final int statusCode;
    /**
     * Set only by the constructor that takes an errorBody string. It stays null otherwise and,
     * being public and non-final, callers can overwrite it.
     */
    public String errorBody;

    public HttpStatusException(String message, int code) {
        super(message);
        this.statusCode = code;
    }
    public HttpStatusException(@Nullable String message, @Nullable Throwable cause, int code) {
        super(message, cause);
        this.statusCode = code;
    }
    public HttpStatusException(@Nullable String message, String errorBody, int code) {
        super(message);
        this.statusCode = code;
        this.errorBody = errorBody;
    }
    @Override
    public String toString() {
        // Joins the code, the error body and Throwable.toString(), so the message and the
        // exception class name show up after the closing brace.
        return "HttpStatusException{" +
                "code=" + statusCode +
                ", errorBody='" + errorBody + '\'' +
                "}'" + super.toString();
    }
}
