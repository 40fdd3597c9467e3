package youtube

/**
 * Contains possible playback states for YouTube Player.
 */
enum class PlayerState {
    /**
     * Unknown state.
     */
    UNKNOWN,

    /**
     * Player has not started.
     */
    UNSTARTED,

    /**
     * Video has finished playing.
     */
    ENDED,

    /**
     * Video is playing.
     */
    PLAYING,

    /**
     * The video is paused.
     */
    PAUSED,

    /**
     * Player is buffering.
     */
    BUFFERING,

    /**
     * The video is cued and ready to play.
     */
    VIDEO_CUED
}
