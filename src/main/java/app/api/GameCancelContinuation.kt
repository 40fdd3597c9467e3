package app.api

import com.ixritec.common.network.models.games.GameSessionCancelRequest

/**
 * Sends an empty cancel request body along with the game id.
 */
suspend fun gameCancel(gameId: Int) =
    networkProvider
        .networkApi()
        .gameCancel(gameId, GameSessionCancelRequest())
