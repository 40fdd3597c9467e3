/*
 * Session id, its issue and expiry times and state, with inherited error fields.
 */
package com.ixritec.common.network.models.auth

import com.ixritec.common.network.models.base.BaseResponse

data class AuthResponse(
    var sessionId: String,
    var validUntil: Long,
    var issuedAt: Long,
    var state: Int,
) : BaseResponse()
