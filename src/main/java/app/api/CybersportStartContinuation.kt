package app.api

import com.ixritec.common.network.models.cybersport.CybersportStartUsingRequest
import com.ixritec.common.network.models.cybersport.CybersportUserResponse

/**
 * Обёртка над запросом `cybersportStart` к API.
 */
suspend fun cybersportStart(
    request: CybersportStartUsingRequest,
): ApiResponse<CybersportUserResponse> = NetworkProvider.api.cybersportStart(request)
