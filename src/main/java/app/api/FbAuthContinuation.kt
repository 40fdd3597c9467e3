package app.api

import com.ixritec.common.network.models.auth.FbAuthCredentialsDto
import com.ixritec.common.network.models.auth.FbAuthRequest

/**
 * Attribution is computed at call time and sent alongside the Facebook user id and access token.
 */
suspend fun fbAuth(userId: String, accessToken: String) = NetworkProvider.api.fbAuth(
    FbAuthRequest(
        authInfo = FbAuthCredentialsDto(
            userId = userId,
            accessToken = accessToken,
            attribution = NetworkProvider.attribution(NetworkProvider)
        )
    )
)
