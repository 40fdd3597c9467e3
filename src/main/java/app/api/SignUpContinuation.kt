package app.api

import http.ApiResponse
import com.ixritec.common.network.models.main.MainDeviceInfoSignUpRequest
import com.ixritec.common.network.models.main.MainUserResponse

/**
 * Queries default to null, so callers may omit them entirely.
 */
suspend fun signUp(
        deviceInfo: MainDeviceInfoSignUpRequest,
        aid: String,
        querries: Map<String, String>? = null
): ApiResponse<MainUserResponse> {
    logger.log("start sing in")
    // Returns the API response unchanged; the log line is the only side effect.
    return networkProvider.networkApi().signUp(deviceInfo, aid, querries)
}
