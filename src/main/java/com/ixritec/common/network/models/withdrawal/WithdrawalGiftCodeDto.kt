/*
 * Carries a withdrawal's gift code status, expiry time, code and pin.
 */
package com.ixritec.common.network.models.withdrawal

data class WithdrawalGiftCodeDto(
    var state: WithdrawalGiftCodeStatus?,
    val expireTime: Long? = null,
    var code: String? = null,
    var pin: String? = null,
)
