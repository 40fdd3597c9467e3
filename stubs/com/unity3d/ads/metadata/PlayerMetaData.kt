// Stand-in for Unity Ads' player metadata (see com/unity3d/ads/UnityAds.kt).
package com.unity3d.ads.metadata

import android.content.Context

class PlayerMetaData(context: Context?) {
    var serverId: String? = null
        private set

    fun setServerId(id: String?) {
        serverId = id
    }

    /**
     * This does nothing here, whereas Unity Ads hands the metadata on to the SDK.
     */
    fun commit() {}
}
