/*
 * Holds the leaderboard rows plus userData, which can be null.
 */
package com.ixritec.common.network.models.games

data class GameLeaderboardDto(
    val data: List<GameLeaderboardItemDto>,
    val userData: GameLeaderboardCurrentUserDto?
)
