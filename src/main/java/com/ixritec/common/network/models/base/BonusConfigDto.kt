/*
 * Bonus settings; each field is a nullable Long that defaults to 0, not null.
 */
package com.ixritec.common.network.models.base

data class BonusConfigDto(
    var referrerInviteBonus: Long? = 0,
    var referralInviteBonus: Long? = 0,
    var registrationBonus: Long? = 0,
    var withdrawalBonus: Long? = 0,
    var referrerCompletionPercent: Long? = 0,
)
