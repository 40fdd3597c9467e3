package com.ixritec.common.network.models.steam

import com.google.gson.annotations.SerializedName as lmY

/**
 * Both fields default to null and stay null when the payload omits them.
 */
class SteamSkinAssetDescriptionDto {
    @lmY("icon_url")
    private var iconUrl: String? = null

    @lmY("market_hash_name")
    private var marketHashName: String? = null
}
