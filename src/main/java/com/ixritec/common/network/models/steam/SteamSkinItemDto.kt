/*
 * Describes one Steam market listing as read from JSON, with snake_case keys mapped by
 * SerializedName and a nested asset description. Equality compares all seven fields in turn, and
 * hashCode folds the same seven fields so that equal objects hash alike.
 */
package com.ixritec.common.network.models.steam

import com.google.gson.annotations.SerializedName

class SteamSkinItemDto(
    private val name: String?,
    @SerializedName("app_icon")
    private val appIcon: String?,
    @SerializedName("app_name")
    private val appName: String?,
    @SerializedName("sell_listings")
    private val sellListings: Int?,
    @SerializedName("sell_price_text")
    private val sellPriceText: String?,
    @SerializedName("sale_price_text")
    private val salePriceText: String?,
    @SerializedName("asset_description")
    private val assetDescription: SteamSkinAssetDescriptionDto?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SteamSkinItemDto) return false

        if (name != other.name) return false
        if (appIcon != other.appIcon) return false
        if (appName != other.appName) return false
        if (sellListings != other.sellListings) return false
        if (sellPriceText != other.sellPriceText) return false
        if (salePriceText != other.salePriceText) return false
        // SteamSkinAssetDescriptionDto declares no equals of its own, so this check compares
        // references rather than contents.
        if (assetDescription != other.assetDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, with null
        // fields adding 0; for example, a name hash of 2 with all other fields null gives 2·31^6.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (appIcon?.hashCode() ?: 0)
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (sellListings?.hashCode() ?: 0)
        result = 31 * result + (sellPriceText?.hashCode() ?: 0)
        result = 31 * result + (salePriceText?.hashCode() ?: 0)
        result = 31 * result + (assetDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SteamSkinItemDto(name=$name, appIcon=$appIcon, appName=$appName, " +
            "sellListings=$sellListings, sellPriceText=$sellPriceText, " +
            "salePriceText=$salePriceText, assetDescription=$assetDescription)"
    }
}
