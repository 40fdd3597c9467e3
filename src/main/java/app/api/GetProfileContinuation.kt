package app.api

import com.ixritec.common.network.models.main.MainUserResponse

/**
 * Обёртка над запросом `getProfile` к API.
 */
suspend fun getProfile(
    currencie: Boolean,
    vip: Boolean?,
    ads: Boolean?,
): ApiResponse<MainUserResponse> = NetworkProvider.api.getProfile(currencie, vip, ads, 75)
