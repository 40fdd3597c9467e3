/*
 * Holds one page of Steam market search results: paging counters, an overall total and the list of
 * SteamSkinItemDto entries. Gson maps total_count onto total, while the other keys match the
 * property names.
 */
package com.ixritec.common.network.models.steam

import com.google.gson.annotations.SerializedName

class SteamSkinsResponse(
    private val success: Boolean?,
    private val start: Int?,
    private val pagesize: Int?,
    @SerializedName("total_count")
    private val total: Int?,
    private val results: List<SteamSkinItemDto>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SteamSkinsResponse) return false

        if (success != other.success) return false
        if (start != other.start) return false
        if (pagesize != other.pagesize) return false
        if (total != other.total) return false
        // List equality compares element by element through SteamSkinItemDto.equals, so order
        // matters.
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        var result = success?.hashCode() ?: 0
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (pagesize?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        // A null results list adds 0, while a present list folds its items' hashes, so an empty
        // list still adds 1.
        result = 31 * result + (results?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SteamSkinsResponse(success=$success, start=$start, pagesize=$pagesize, " +
            "total=$total, results=$results)"
    }
}
