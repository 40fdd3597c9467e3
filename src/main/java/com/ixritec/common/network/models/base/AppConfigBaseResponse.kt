/*
 * Extends the versioning response with app configuration: nested config objects, localization,
 * flags, offer providers, free chest timing and pay systems. Every field here is nullable and
 * starts as null, so callers must handle any key the JSON omits.
 */
package com.ixritec.common.network.models.base

import com.ixritec.common.network.models.main.MainLocalization
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.google.gson.annotations.SerializedName

open class AppConfigBaseResponse : AppApiVersioningBaseResponse() {
    var bonusConfig: BonusConfigDto? = null
    var cashbackConfig: CashbackConfigDto? = null
    var localization: MainLocalization? = null
    var tipDisabled: Boolean? = null
    var showVideoAdsButton: Boolean? = null
    var gameTitle: String? = null
    var twitchConfig: TwitchConfigDto? = null

    @SerializedName("offersProvider")
    var currentOfferProvider: String? = null

    @SerializedName("providers")
    var offerProviders: Map<String, Map<String, String>>? = null

    @SerializedName("tipConfig")
    var offerwallsTipConfig: OfferwallsTipConfigDto? = null

    /**
     * The JSON lottery keys are exposed under chest names in this class.
     */
    @SerializedName("nextFreeLotteryAttempt")
    var nextFreeChestAttempt: Long? = null

    @SerializedName("hasFreeLotteryAttempt")
    var hasFreeChestAttempt: Boolean? = null

    /**
     * A MutableList, so the received list can be changed in place.
     */
    @SerializedName("ps")
    var paySystems: MutableList<PaySystemDto>? = null

    @SerializedName("hasAgreement")
    var isUserAgreementReady: Boolean? = null
}
