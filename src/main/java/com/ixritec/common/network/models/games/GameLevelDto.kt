/*
 * Pairs a level score with its reward, both stored as Double.
 */
package com.ixritec.common.network.models.games

data class GameLevelDto(val score: Double, val reward: Double)
