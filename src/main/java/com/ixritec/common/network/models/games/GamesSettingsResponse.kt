/*
 * Bundles the games user, the mission list, the current tournament and the reward figures into one
 * BaseResponse whose fields are all non-null and read-only.
 */
package com.ixritec.common.network.models.games

import com.ixritec.common.network.models.base.BaseResponse

data class GamesSettingsResponse(
    val user: GamesUserDto,
    val missions: List<GamesMissionDto>,
    val tournament: GamesTournamentDto,
    val tournamentMinPoints: Double,
    val gamesCountToSpecialReward: Int,
    val specialReward: Int,
    val totalReward: Double
) : BaseResponse()
