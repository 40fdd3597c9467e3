/*
 * Holds a game's levels and an optional extraLevels list that can be null.
 */
package com.ixritec.common.network.models.games

data class GameConfigDto(val levels: List<GameLevelDto>, val extraLevels: List<GameLevelDto>?)
