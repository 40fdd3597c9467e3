package youtube

/**
 * Contains possible error codes that may occur in YouTube Player.
 */
enum class PlayerError {
    /**
     * Stands for an error that matches none of the four specific cases declared below.
     */
    UNKNOWN,

    /**
     * The request contains an invalid parameter value.
     */
    INVALID_PARAMETER_IN_REQUEST,

    /**
     * The requested content cannot be played in an HTML5 player or another error related to the HTML5 player has occurred.
     */
    HTML_5_PLAYER ,

    /**
     * The video requested was not found.
     */
    VIDEO_NOT_FOUND,

    /**
     * The owner of the requested video does not allow it to be played in embedded players.
     */
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
}
