/*
 * Cancels a game session by id, sending a default-constructed cancel request.
 */
package app.api

import com.ixritec.common.network.models.games.GameSessionCancelRequest

suspend fun gameCancel(gameId: Int) =
    NetworkProvider
        .api
        .gameCancel(gameId, GameSessionCancelRequest())
