/*
 * Gson model for the app configuration response: nested feature configs, on/off flags, a client
 * version number, an update link, localization and a game title. Because every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor, so keys missing from
 * the JSON keep their defaults. Those defaults are null, or 0 for the version. Several Kotlin
 * property names differ from their JSON keys, so renaming a property is harmless but changing a
 * SerializedName value breaks the mapping.
 */
package com.ixritec.common.network.models.main

import com.google.gson.annotations.SerializedName
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.base.BonusConfigDto
import com.ixritec.common.network.models.base.CashbackConfigDto
import com.ixritec.common.network.models.base.OfferwallsTipConfigDto
import com.ixritec.common.network.models.base.TwitchConfigDto

/**
 * Extends BaseResponse, so it is handled wherever a BaseResponse is expected. The "tipConfig",
 * "hasAgreement", "currentClientVersion" and "appUrl" keys land in differently named properties.
 */
data class AppConfigResponse(
        @SerializedName("bonusConfig") var bonusConfig: BonusConfigDto? = null,
        @SerializedName("twitchConfig") var twitchConfig: TwitchConfigDto? = null,
        @SerializedName("cashbackConfig") var cashbackConfig: CashbackConfigDto? = null,
        @SerializedName("tipConfig") var offerwallsTipConfig: OfferwallsTipConfigDto? = null,

        @SerializedName("hasOnBoarding") var hasOnBoarding: Boolean? = null,
        @SerializedName("tipDisabled") var tipDisabled: Boolean? = null,
        @SerializedName("hasAgreement") var isUserAgreementReady: Boolean? = null,
        @SerializedName("showVideoAdsButton") var showVideoAdsButton: Boolean? = null,
        @SerializedName("showSkinsScreen") var showSkinsScreen: Boolean? = null,
        @SerializedName("currentClientVersion") val apiRequiresClientVersion: Int = 0,
        @SerializedName("appUrl") val appUpdateUrl: String? = null,
        @SerializedName("localization") var localization: MainLocalization? = null,
        @SerializedName("gameTitle") val gameTitle: String? = null
) : BaseResponse()
