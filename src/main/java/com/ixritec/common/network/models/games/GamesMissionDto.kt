/*
 * Describes one games mission and its config; completedLevel, doubleRewardLevels and
 * extraLevelsEnabled may be null, and only completedLevel is mutable.
 */
package com.ixritec.common.network.models.games

data class GamesMissionDto(
    val id: Int,
    val code: Int,
    val name: String,
    val icon: String,
    val resourceUrl: String,
    val config: GameConfigDto,
    var completedLevel: Int?,
    val doubleRewardLevels: List<Int>?,
    val extraLevelsEnabled: Boolean?
)
