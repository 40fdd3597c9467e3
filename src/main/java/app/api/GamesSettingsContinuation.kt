package app.api

import network.ApiResponse
import com.ixritec.common.network.models.games.GamesSettingsResponse

/**
 * Обёртка над запросом `gamesSettings` к API.
 */
suspend fun gamesSettings(): ApiResponse<GamesSettingsResponse> = NetworkProvider.api.gamesSettings()
