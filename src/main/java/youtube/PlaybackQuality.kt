package youtube

/**
 * Contains possible playback qualities for the video.
 */
enum class PlaybackQuality {
    /**
     * UNKNOWN and DEFAULT name no resolution; the others run from smallest to largest.
     */
    UNKNOWN,

    /**
     * Small resolution.
     */
    SMALL,

    /**
     * Medium resolution.
     */
    MEDIUM,

    /**
     * Large resolution.
     */
    LARGE,

    /**
     * 720p.
     */
    HD720,

    /**
     * 1080p.
     */
    HD1080,

    /**
     * Resolution higher than 1080p.
     */
    HIGH_RES,

    DEFAULT
}
