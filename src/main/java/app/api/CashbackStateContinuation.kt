package app.api

import network.ApiResponse
import com.ixritec.common.network.models.cashback.CashbackCommonResponse

/**
 * Обёртка над запросом `cashbackState` к API.
 */
suspend fun cashbackState(): ApiResponse<CashbackCommonResponse> = NetworkProvider.api.cashbackState()
