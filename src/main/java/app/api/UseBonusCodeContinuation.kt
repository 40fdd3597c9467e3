package app.api

import com.ixritec.common.network.models.others.BonusCodeUseResponse

/**
 * Обёртка над запросом `useBonusCode` к API.
 */
suspend fun useBonusCode(code: String): ApiResponse<BonusCodeUseResponse> = NetworkProvider.api.useBonusCode(code)
