/*
 * Carries two lists of TipItemDto, the main tips and the extra tips, compared and hashed by their
 * contents.
 */
package com.ixritec.common.network.models.tips

import com.ixritec.common.network.models.base.BaseResponse

class TipItemsResponse(
    val tips: List<TipItemDto>,
    val extraTips: List<TipItemDto>,
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipItemsResponse) return false

        if (tips != other.tips) return false
        if (extraTips != other.extraTips) return false

        return true
    }

    override fun hashCode(): Int {
        // Both lists are non-null, so no null guard is needed; two empty lists give 1*31 + 1 = 32.
        var result = tips.hashCode()
        result = 31 * result + extraTips.hashCode()
        return result
    }

    override fun toString(): String = "TipItemsResponse(tips=$tips, extraTips=$extraTips)"
}
