/*
 * Twitch settings with every field nullable; hasRequestAndClientId is true only when request and
 * clientId are both non-null, even if empty.
 */
package com.ixritec.common.network.models.base

data class TwitchConfigDto(
    var request: String? = null,
    var clientId: String? = null,
    var cybersportEnabled: Boolean? = null,
    var loadingOnAppStart: Boolean? = null,
    var adFrequency: Int? = null,
) {

    val hasRequestAndClientId: Boolean
        get() = request != null && clientId != null
}
