/*
 * Wraps a nullable success flag from a promo tracking call, with value equality and hashing built
 * only on that flag.
 */
package com.ixritec.common.network.models.promo

import com.ixritec.common.network.models.base.BaseResponse

class PromoTrackResponse(
    private val success: Boolean?
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoTrackResponse) return false

        if (success != other.success) return false

        return true
    }

    override fun hashCode(): Int {
        // A null flag hashes to 0, matching the null-safe comparison in equals.
        return success?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PromoTrackResponse(success=$success)"
    }
}
