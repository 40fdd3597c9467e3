/*
 * Summarises a tournament: its participants, jackpot, and start, end and remaining times as Longs.
 */
package com.ixritec.common.network.models.games

data class GamesTournamentDto(
    val id: Int,
    val participantsCount: Int,
    val jackpot: Double,
    val startTime: Long,
    val endTime: Long,
    val timeToEndMs: Long
)
