/*
 * Sends levelId with a default GameSessionStartRequest through the suspending API call.
 */
package app.api

import com.ixritec.common.network.models.games.GameSessionStartRequest

suspend fun gameStart(levelId: Int) =
    NetworkProvider.api.gameStart(levelId, GameSessionStartRequest())
