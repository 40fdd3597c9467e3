package app.api

import com.ixritec.common.network.models.cashback.CashbackCommonResponse

/**
 * Обёртка над запросом `cashbackState` к API.
 */
suspend fun cashbackState(): ApiResponse<CashbackCommonResponse> = NetworkProvider.api.cashbackState()
