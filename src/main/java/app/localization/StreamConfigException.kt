/*
 * Sealed Exception base that the stream configuration error types extend.
 */
package app.localization

sealed class StreamConfigException : Exception() {
}
