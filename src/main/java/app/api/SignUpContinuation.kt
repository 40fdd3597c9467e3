/*
 * Logs a start message, then signs up the device through the shared API client.
 */
package app.api

import com.ixritec.common.network.models.main.MainDeviceInfoSignUpRequest
import com.ixritec.common.network.models.main.MainUserResponse
import logging.Logger

suspend fun signUp(
        deviceInfo: MainDeviceInfoSignUpRequest,
        aid: String,
        querries: Map<String, String>? = null
): ApiResponse<MainUserResponse> {
    Logger.log("start sing in")
    return NetworkProvider.api.signUp(deviceInfo, aid, querries)
}
