package app.api

import com.ixritec.common.network.models.auth.FbAuthCredentialsDto
import com.ixritec.common.network.models.auth.FbAuthRequest

/**
 * Attribution is computed at call time and sent alongside the push token and the Facebook access
 * token.
 */
suspend fun fbAuth(fcmToken: String?, accessToken: String) = NetworkProvider.api.fbAuth(
    FbAuthRequest(
        credentials = FbAuthCredentialsDto(
            fcmToken = fcmToken,
            fbToken = accessToken,
            advertisingId = NetworkProvider.attribution(NetworkProvider)
        )
    )
)
