/*
 * Withdrawal states, gift-code statuses and the reasons a withdrawal is not ready; each enum's
 * listed names are its only values.
 */
package com.ixritec.common.network.models.withdrawal

enum class WithdrawalState { PROCESSED, READY, NOT_READY, INVALID_ACCOUNT, FAILED, BANNED, UNAVAILABLE }

enum class WithdrawalGiftCodeStatus { EMPTY, GIVEN, TAKEN, EXPIRED, ACTIVATED }

enum class WithdrawalNotReadyReason {
    IP_BANNED, ACCOUNT_BANNED, GAME_NAME_BANNED, FRAUD_ALERT, INVALID_PAYSYSTEM,
    WITHDRAWAL_LIMIT_EXCEPTION, GAME_UID_NOT_DEFINED
}
