/*
 * Holds one withdrawal record, with most fields writable only inside the class, and defines its
 * equality. Two records are equal when processed time, id, account, pay system, payment and state
 * all match, and every one of these except processed time and state must be non-null. Gift codes
 * must match too. The one exception is when this record's gift code has state EMPTY and the other
 * record has no gift code.
 */
package com.ixritec.common.network.models.withdrawal

import androidx.core.util.ObjectsCompat

class WithdrawalDto {
    var id: Long? = null

    var origin: String? = null
        private set

    var account: String? = null
        private set

    var paySystem: PaySystemDto? = null
        private set

    var giftCode: WithdrawalGiftCodeDto? = null

    var paymentInCurrency: Int? = null
        private set

    var processedTime: Long = 0
        private set

    var state: WithdrawalState? = null

    var notReadyReason: WithdrawalNotReadyReason? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || WithdrawalDto::class.java != other.javaClass)
            return false

        other as WithdrawalDto
        if (processedTime != other.processedTime)
            return false
        // A null id, account, pay system or payment makes the result false even when both sides
        // are null.
        if (id == null || id != other.id)
            return false
        if (account == null || account != other.account)
            return false
        if (paySystem == null || paySystem != other.paySystem)
            return false
        // A gift code mismatch passes only when this side's code has state EMPTY and the other
        // side has none. A null gift code on this side never passes.
        if (giftCode == null || giftCode != other.giftCode) {
            if (giftCode == null)
                return false

            if (giftCode?.state != WithdrawalGiftCodeStatus.EMPTY || other.giftCode != null)
                return false
        }

        return paymentInCurrency != null && paymentInCurrency == other.paymentInCurrency && state == other.state
    }

    override fun hashCode(): Int {
        // Hashes only fields that must match for equals to return true; pay system and gift code
        // are left out, which keeps equal objects with equal hashes.
        return ObjectsCompat.hash(id, account, paymentInCurrency, state)
    }
}
