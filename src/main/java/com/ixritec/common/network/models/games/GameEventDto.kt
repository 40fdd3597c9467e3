/*
 * Carries one game event tagged by Type, with optional level, reward and score. @SerializedName
 * maps several Kotlin names to other JSON keys, such as frequency to gameCount.
 */
package com.ixritec.common.network.models.games

import com.google.gson.annotations.SerializedName

/**
 * isFinalEvent is declared in the body, so equals, hashCode, copy and toString ignore it.
 */
data class GameEventDto(
    val type: Type,
    @SerializedName("showAd") var isShowAd: Boolean,
    val level: Int?,
    val reward: Double?,
    var score: Double?,
    @SerializedName("gameCount") var frequency: Int?,
    @SerializedName("resetGameProcess") var restartGame: Boolean,
    var doubleRewardToken: String? = null,
    @SerializedName("requiredToOpenExtraLevels") var extraLevelsRequested: Boolean = false,
    @SerializedName("wasExtraChanceCalled") var extraChanceRequested: Boolean = false,
) {
    /** The last event of a double reward, after which no mission end follows. */
    var isFinalEvent = false

    enum class Type {
        START_LEVEL,
        FREQUENCY_REWARD,
        PASS_LEVEL,
        FAIL_LEVEL,
        MISSION_FINISHED,
        DOUBLE_REWARD_COMPLETED
    }
}
