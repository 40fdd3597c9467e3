package app.model

/**
 * The raw body of a backend answer that was not a success, as the server sent it.
 */
class ErrorBody(val body: String?) {
    /**
     * A null body reads as an empty string here; text() keeps the null.
     */
    val dataErrorString: String get() = body ?: ""

    fun text(): String? = body
}
