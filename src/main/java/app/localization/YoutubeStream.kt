/*
 * Holds the API key and channel request that loadConfig builds for YouTube playback.
 */
package app.localization

data class YoutubeStream(
    val youtubeApiKey: String,
    val request: String
) : StreamConfig()
