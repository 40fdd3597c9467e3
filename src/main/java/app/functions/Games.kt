package app.functions

import app.tools.AppContextHolder
import com.ixritec.common.network.models.games.GameEventDto
import com.ixritec.common.network.models.games.GameSessionFinishResponse
import com.ixritec.common.network.models.games.GameSessionStartResponse
import com.ixritec.common.network.models.games.GameSessionState
import com.ixritec.common.network.models.games.GamesMissionDto
import java.io.InputStream

/**
 * The missions kept from the last games list; when the list can't be loaded, they are played
 * here, in local sessions, without the backend.
 */
private var keptMissions: List<GamesMissionDto> = emptyList()
private var playingLocally = false

/**
 * Keeps the missions of a loaded list, or, with none, plays the kept ones locally.
 */
fun keepMissions(missions: List<GamesMissionDto>?) {
    playingLocally = missions == null
    if (missions != null) keptMissions = missions
}

/**
 * True only while playing locally with kept missions. A loaded list alone gives false.
 */
fun isMissionsLoaded() = playingLocally && keptMissions.isNotEmpty()

/**
 * Empty unless playing locally, so local sessions find no mission after a list loads.
 */
fun getMissions() = if (playingLocally) keptMissions else emptyList()

private fun event(type: GameEventDto.Type, level: Int, reward: Double?, score: Double?) =
    GameEventDto(type, false, level, reward, score, null, false)

/**
 * Starts the next level of a kept mission.
 */
fun startLocalGameSession(missionId: Int): GameSessionStartResponse? {
    val mission = getMissions().firstOrNull { it.id == missionId } ?: return null
    // A null completedLevel counts as 0, so play starts at level 1.
    val level = (mission.completedLevel ?: 0) + 1
    return GameSessionStartResponse(0, mission, level, 0.0, GameSessionState.STARTED, System.currentTimeMillis(), 0,
        listOf(event(GameEventDto.Type.START_LEVEL, level, null, null)))
}

/**
 * Finishes the level of a kept mission: a score that reaches the level's target passes it, the
 * last level finishes the mission, and a lower score fails it.
 */
fun finishLocalGameSession(missionId: Int, score: Double): GameSessionFinishResponse? {
    val mission = getMissions().firstOrNull { it.id == missionId } ?: return null
    val level = (mission.completedLevel ?: 0) + 1
    // Past the configured levels the last one's target applies, e.g. 3 levels and level 5 use
    // levels[2]. An empty levels list throws.
    val target = mission.config.levels.getOrElse(level - 1) { mission.config.levels.last() }
    val events = if (score < target.score) {
        listOf(event(GameEventDto.Type.FAIL_LEVEL, level, null, score))
    } else {
        // This changes the kept mission, so the next start plays the following level.
        mission.completedLevel = level
        listOf(event(GameEventDto.Type.PASS_LEVEL, level, target.reward, score)) +
            if (level == mission.config.levels.size) listOf(event(GameEventDto.Type.MISSION_FINISHED, level, target.reward, score)) else emptyList()
    }
    // The reward is given only on a pass and is null when the score falls short.
    return GameSessionFinishResponse(0, mission, level, score, GameSessionState.FINISHED, target.reward.takeIf { score >= target.score },
        System.currentTimeMillis(), 0, events, null)
}

/**
 * A failed level gets another chance while the mission has levels left to play.
 */
fun isExtraChanceAvailable(mission: GamesMissionDto) =
    (mission.completedLevel ?: 0) < mission.config.levels.size + (mission.config.extraLevels?.size ?: 0)

/**
 * The page of the mission's game.
 */
fun loadGameHtml(mission: GamesMissionDto): String = mission.resourceUrl

fun openStartScript(mission: GamesMissionDto): InputStream = AppContextHolder.getAppContext().assets.open("games/start.js")

/**
 * The script that sets the game's score, a format with the score as an integer.
 */
fun openScoreScript(mission: GamesMissionDto): InputStream = AppContextHolder.getAppContext().assets.open("games/score.js")
