package app.api

import com.ixritec.common.network.models.main.AppConfigResponse

/**
 * Обёртка над запросом `getAppSettings` к API.
 */
suspend fun getAppSettings(): ApiResponse<AppConfigResponse> = NetworkProvider.api.getAppSettings()
