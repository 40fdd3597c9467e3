/*
 * Holds a single nullable url returned for a promo request; equality, hashing and the text form
 * all depend on that url alone.
 */
package com.ixritec.common.network.models.promo

import com.ixritec.common.network.models.base.BaseResponse

class PromoDirectLinkResponse(
    val url: String?
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoDirectLinkResponse) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url hashes to 0.
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PromoDirectLinkResponse(url=$url)"
    }
}
