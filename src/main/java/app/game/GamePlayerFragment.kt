package app.game

import android.os.Bundle
import android.view.View
import com.ixritec.common.network.models.games.GameSessionFinishResponse
import com.ixritec.common.network.models.games.GameSessionStartResponse
import databinding.GamePlayerBinding
import levels.GameLevelsProgress

/**
 * The game of one mission: its session starts when the screen shows, the page reports the score
 * and the finish, and the events of each answer come as popups.
 */
class GamePlayerFragment : GameBasePlayerFragment() {
    override var missionId = 0

    override val taskPopupController = GamePopupBuilder()

    override val webConfig = object : GameListener {
        override fun onScoreChanged(score: Int) {
            activityOrNull?.updateProgress(score)
        }

        // The page's integer score goes to the session finish as a Double.
        override fun onGameFinished(score: Int) = loadGameFinishData(score.toDouble())
    }

    override fun GamePlayerBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A mission already set means the session has started, as when the view is rebuilt, so
        // only the web view is set up again.
        if (getMission() == null) loadGameStartData() else setupWebView()
    }

    override fun onGameStarted(response: GameSessionStartResponse) {
        setMission(response.mission)
        GameLevelsProgress.mission = response.mission
        setupWebView()
        setAwaitingFinish(false)
        // Events are queued before the flow starts so that they show as popups.
        getEventQueue().addAll(response.events)
        startEventFlow(response.mission, false)
    }

    override fun onGameFinished(response: GameSessionFinishResponse) {
        setMission(response.mission)
        GameLevelsProgress.mission = response.mission
        getEventQueue().addAll(response.events)
        startEventFlow(response.mission, true)
    }

    /**
     * Whether the game is what the player sees and plays.
     */
    fun isGameVisible() = isGameInteractive()

    companion object {
        fun newInstance(gameId: Int) = GamePlayerFragment().apply { missionId = gameId }
    }
}
