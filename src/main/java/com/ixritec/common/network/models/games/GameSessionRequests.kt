/*
 * Bodies of the game-session calls: three carry nothing, finish sends the score and double-reward
 * sends its token; with the session and top states.
 */
package com.ixritec.common.network.models.games

class GameSessionStartRequest

class GameSessionCancelRequest

class GameExtraLevelsRequest

data class GameSessionFinishRequest(val score: Double)

data class GameDoubleRewardRequest(val doubleRewardToken: String)

enum class GameSessionState { STARTED, FINISHED, CANCELED }

enum class GameTopState { ACTIVE, FINISHED }
