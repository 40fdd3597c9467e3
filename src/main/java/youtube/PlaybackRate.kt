package youtube

/**
 * Contains possible playback rates for the video.
 */
enum class PlaybackRate {
    /**
     * UNKNOWN is not a playable speed; the other entries run from slowest to fastest, 0.25x to 2x.
     */
    UNKNOWN,
    /**
     * The video will be played at 0.25x of the normal speed.
     */
    RATE_0_25,

    /**
     * The video will be played at 0.5x of the normal speed.
     */
    RATE_0_5,

    /**
     * The video will be played at normal speed, which is the normal playback rate of the video.
     */
    RATE_1,

    /**
     * The video will be played at 1.5x of the normal speed.
     */
    RATE_1_5,

    /**
     * The video will be played at 2x of the normal speed.
     */
    RATE_2
}
