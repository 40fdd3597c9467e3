/*
 * Carries the result of finishing a game session as a BaseResponse, including the mission, level,
 * score, state and a reward that may be null.
 */
package com.ixritec.common.network.models.games

import com.ixritec.common.network.models.base.BaseResponse

/**
 * Only events and doubleRewardToken are var, so they can be reassigned after construction.
 */
data class GameSessionFinishResponse(
    val id: Int,
    val mission: GamesMissionDto,
    val level: Int,
    val score: Double,
    val state: GameSessionState,
    val reward: Double?,
    val startTime: Long,
    val gamesCount: Int,
    var events: List<GameEventDto>,
    var doubleRewardToken: String?
) : BaseResponse()
