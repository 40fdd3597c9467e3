package app.api

import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import com.ixritec.common.network.models.withdrawal.WithdrawalListResponse

/**
 * Обёртка над запросом `createWithdrawal` к API.
 */
suspend fun createWithdrawal(
    request: WithdrawalCreateRequest,
): ApiResponse<WithdrawalListResponse> = NetworkProvider.api.createWithdrawal(request)
