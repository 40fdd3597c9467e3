package youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * Controls video playback and keeps the registered player listeners.
 */
interface YouTubePlayer {
    /**
     * Loads and plays the video with given videoId.
     *
     * @param videoId The YouTube video id.
     * @param startSeconds The time in seconds from where the video will start.
     */
    fun loadVideo(videoId: String, startSeconds: Float)

    /**
     * Loads (but does not play) the video with given videoId.
     *
     * @param videoId The YouTube video id.
     * @param startSeconds The time in seconds from where the video will start.
     */
    fun cueVideo(videoId: String, startSeconds: Float)

    /**
     * Starts playing the video.
     */
    fun play()

    /**
     * Pauses the video.
     */
    fun pause()

    /**
     * Moves the video to given second.
     *
     * @param seconds the time in seconds to move the video time.
     */
    fun seekTo(seconds: Float)

    /**
     * Registers the provided listener
     */
    fun addListener(listener: YouTubePlayerListener): Boolean

    /**
     * Removes the provided listener
     */
    fun removeListener(listener: YouTubePlayerListener): Boolean
}
