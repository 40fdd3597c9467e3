/*
 * Enumerates seven ad states, from waiting on a timeout through watching to skipped, watched or
 * error.
 */
package app.rewards

enum class AdState {
    AD_WAITING_TIMEOUT,
    NOT_READY_TO_SHOW,
    READY_TO_SHOW,
    AD_WATCHING,
    AD_SKIPPED,
    AD_WATCHED,
    AD_ERROR
}
