/*
 * Identifies a leaderboard user by refCode, with an optional iconUrl.
 */
package com.ixritec.common.network.models.games

data class GameLeaderboardUserDto(
    val refCode: String,
    val iconUrl: String?
)
