/*
 * Holds a withdrawal gift code, its status and an optional pin, as returned from the server.
 */
package com.ixritec.common.network.models.withdrawal

import com.ixritec.common.network.models.base.BaseResponse

class WithdrawalCodeResponse(
    private val id: Long?,
    val code: String?,
    val state: WithdrawalGiftCodeStatus?,
    val pin: String? = null
) : BaseResponse() {
    /**
     * Equality and hashing cover id, code and state only; pin is ignored, so responses that differ
     * only in pin compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawalCodeResponse) return false

        if (id != other.id) return false
        if (code != other.code) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WithdrawalCodeResponse(id=$id, code=$code, state=$state)"
    }
}
