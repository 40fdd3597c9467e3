package app.api

import com.ixritec.common.network.models.games.GamesSettingsResponse

/**
 * Обёртка над запросом `gamesSettings` к API.
 */
suspend fun gamesSettings(): ApiResponse<GamesSettingsResponse> = NetworkProvider.api.gamesSettings()
