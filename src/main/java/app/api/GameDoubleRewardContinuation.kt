package app.api

import com.ixritec.common.network.models.games.GameDoubleRewardRequest
import com.ixritec.common.network.models.games.GameSessionStartResponse

/**
 * Обёртка над запросом `gameDoubleReward` к API.
 */
suspend fun gameDoubleReward(
    id: Int,
    rewardToken: String,
): ApiResponse<GameSessionStartResponse> = NetworkProvider.api.gameDoubleReward(id, GameDoubleRewardRequest(rewardToken))
