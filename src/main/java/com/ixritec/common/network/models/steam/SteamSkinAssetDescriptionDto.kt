/*
 * Gson fills the two private fields from the icon_url and market_hash_name keys of the JSON.
 */
package com.ixritec.common.network.models.steam

import com.google.gson.annotations.SerializedName

class SteamSkinAssetDescriptionDto {
    @SerializedName("icon_url")
    private var iconUrl: String? = null

    @SerializedName("market_hash_name")
    private var marketHashName: String? = null
}
