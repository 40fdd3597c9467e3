package startup

/**
 * The outcome of the app's set-up at start: a [Failure] stops the launcher.
 */
object DisposableRepo {
    /**
     * Holds a Failure or another result; typed Any, so readers check it with is.
     */
    var cachedResult: Any? = null
}

class Failure(val error: Throwable)
