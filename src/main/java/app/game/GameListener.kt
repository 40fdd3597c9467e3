package app.game

/**
 * Callbacks for game WebView events (score updates and completion).
 */
interface GameListener {
    /**
     * Called with the current score when the URL carries no finish flag.
     */
    fun onScoreChanged(score: Int)

    /**
     * Called with the score when the URL carries a finish flag.
     */
    fun onGameFinished(score: Int)
}
