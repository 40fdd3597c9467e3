package com.ixritec.common.network.models.games

/**
 * Several fields are var, so an event can be adjusted after construction before sending.
 */
data class GameEventDto(
    val type: Type,
    var showAd: Boolean,
    val level: Int?,
    val reward: Double?,
    var score: Double?,
    var gameCount: Int?,
    var resetGameProcess: Boolean,
    var doubleRewardToken: String? = null,
    var requiredToOpenExtraLevels: Boolean = false,
    var wasExtraChanceCalled: Boolean = false,
) {
    /**
     * Names one kind of game event; level, reward and score stay nullable.
     */
    enum class Type {
        START_LEVEL,
        FREQUENCY_REWARD,
        PASS_LEVEL,
        FAIL_LEVEL,
        MISSION_FINISHED,
        DOUBLE_REWARD_COMPLETED
    }
}
