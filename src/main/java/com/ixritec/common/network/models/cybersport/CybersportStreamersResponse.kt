/*
 * Groups streamers into live and registered lists, plus a nullable userStream entry of the same
 * type.
 */
package com.ixritec.common.network.models.cybersport

import com.ixritec.common.network.models.base.BaseResponse

data class CybersportStreamersResponse(
    val live: List<CybersportUserResponse>,
    val registered: List<CybersportUserResponse>,
    val userStream: CybersportUserResponse?
) : BaseResponse()
