/*
 * Receives queued ad states as one ordered batch per delivery.
 */
package app.rewards

internal interface AdStatusListener {
    fun onStatusChanged(states: List<AdState>)
}
