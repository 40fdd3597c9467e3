/*
 * Wraps the score in a GameSessionFinishRequest and sends it with levelId through the shared API.
 */
package app.api

import com.ixritec.common.network.models.games.GameSessionFinishRequest

suspend fun gameFinish(levelId: Int, score: Double) =
    NetworkProvider.api.gameFinish(levelId, GameSessionFinishRequest(score))
