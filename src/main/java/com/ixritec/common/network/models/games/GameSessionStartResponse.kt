/*
 * Describes a game session at its start as a BaseResponse; unlike the finish response it has no
 * reward or doubleRewardToken.
 */
package com.ixritec.common.network.models.games

import com.ixritec.common.network.models.base.BaseResponse

/**
 * Only events is var and can be replaced after construction.
 */
data class GameSessionStartResponse(
    val id: Int,
    val mission: GamesMissionDto,
    val level: Int,
    val score: Double,
    val state: GameSessionState,
    val startTime: Long,
    val gamesCount: Int,
    var events: List<GameEventDto>
) : BaseResponse()
