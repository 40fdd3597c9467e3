/*
 * Gives a tournament's leaderboard view for a user as a BaseResponse, with the rewards as a list
 * of Doubles and the state as a GameTopState; every field is read-only.
 */
package com.ixritec.common.network.models.games

import com.ixritec.common.network.models.base.BaseResponse

data class GamesTopResponse(
    val id: Int,
    val user: GamesUserDto,
    val participantsCount: Int,
    val jackpot: Double,
    val startTime: Long,
    val leaderboard: GameLeaderboardDto,
    val timeToEndMs: Long,
    val rewards: List<Double>,
    val state: GameTopState,
    val totalReward: Double
) : BaseResponse()
