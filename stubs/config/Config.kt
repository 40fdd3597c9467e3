// Stand-in for the Fyber SDK's settings (see offers/Offers.kt).
package config

object Config {
    var loggingEnabled = false
        private set

    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }
}
