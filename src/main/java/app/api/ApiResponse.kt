package app.api

import app.model.ErrorBody
import retrofit2.Response

/**
 * One answer of the backend: data is the parsed body of a 2xx answer, error the raw body of any
 * other. Callers read the same parts under several names.
 */
class ApiResponse<T>(val data: T?, val error: ErrorBody?) {
    val success: Boolean get() = isSuccessful()
    val hasResponse: Boolean get() = isSuccessful()
    val response: T? get() = data
    val errorBody: ErrorBody? get() = error

    /**
     * Success rests on error alone, so a 2xx answer with a null body still counts as successful,
     * with data null.
     */
    fun isSuccessful(): Boolean = error == null

    fun isSuccess(): Boolean = isSuccessful()

    fun ok(): Boolean = isSuccessful()

    fun body(): T? = data

    fun getValue(): T? = data

    fun isEmpty(): Boolean = data == null

    fun error(): ErrorBody? = error

    companion object {
        /**
         * An error body that is absent still yields a non-null ErrorBody, so the answer counts as
         * failed.
         */
        fun <T> of(response: Response<T>): ApiResponse<T> =
            if (response.isSuccessful) ApiResponse(response.body(), null)
            else ApiResponse(null, ErrorBody(response.errorBody()?.string()))
    }
}
