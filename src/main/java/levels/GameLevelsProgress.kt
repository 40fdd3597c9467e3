package levels

import com.ixritec.common.network.models.games.GamesMissionDto

/**
 * The levels of the mission being played: the one to play next and how many there are.
 */
object GameLevelsProgress {
    var mission: GamesMissionDto? = null

    /**
     * With no mission, or no level completed, this is level 1. totalLevels is 0 when there is no
     * mission.
     */
    fun currentLevel(): Int = (mission?.completedLevel ?: 0) + 1

    fun totalLevels(): Int = mission?.config?.levels?.size ?: 0
}
