package com.ixritec.common.network.models.base

import com.ixritec.common.network.models.main.MainLocalization
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable so a partial or error response still parses; null means the server sent
 * nothing.
 */
open class AppConfigBaseResponse : AppApiVersioningBaseResponse() {
    var bonusConfig: BonusConfigDto? = null
    var cashbackConfig: CashbackConfigDto? = null
    var localization: MainLocalization? = null
    var tipDisabled: Boolean? = null
    var showVideoAdsButton: Boolean? = null
    var gameTitle: String? = null
    var twitchConfig: TwitchConfigDto? = null

    @JsonFieldName("offersProvider")
    var currentOfferProvider: String? = null

    /**
     * Keyed by provider name; the inner map holds that provider's string settings.
     */
    @JsonFieldName("providers")
    var offerProviders: Map<String, Map<String, String>>? = null

    @JsonFieldName("tipConfig")
    var offerwallsTipConfig: OfferwallsTipConfigDto? = null

    /**
     * JSON uses "lottery" names while the client calls it a chest; keep the annotated keys.
     */
    @JsonFieldName("nextFreeLotteryAttempt")
    var nextFreeChestAttempt: Long? = null

    @JsonFieldName("hasFreeLotteryAttempt")
    var hasFreeChestAttempt: Boolean? = null

    /**
     * Mutable so callers can adjust the parsed list in place.
     */
    @JsonFieldName("ps")
    var paySystems: MutableList<PaySystemDto>? = null

    @JsonFieldName("hasAgreement")
    var isUserAgreementReady: Boolean? = null
}
