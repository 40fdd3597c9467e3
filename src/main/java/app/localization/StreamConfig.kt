/*
 * Sealed base that TwitchStream and YoutubeStream extend as the current stream configuration.
 */
package app.localization

sealed class StreamConfig
