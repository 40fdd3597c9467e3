package app.api

import network.ApiResponse
import com.ixritec.common.network.models.others.BonusCodeUseResponse

/**
 * Обёртка над запросом `useBonusCode` к API.
 */
suspend fun useBonusCode(code: String): ApiResponse<BonusCodeUseResponse> = NetworkProvider.api.useBonusCode(code)
