/*
 * Describes a server error by its type string, with an optional message and expireTime. Each
 * boolean property classifies the error by comparing type, ignoring case, against constants in the
 * companion object. Some properties build on others: isBlocked joins the ban checks with the fraud
 * and emulator checks, and isRefCodeRequired just returns isUserNotFound. A null type makes every
 * check false.
 */
package com.ixritec.common.network.models.base

data class IxriTecException(
    var type: String? = null,
    var message: String? = null,
    var expireTime: Long? = null,
) {

    /**
     * Matches both the lower-case limit_exceeded code and the upper-case ACCOUNT_LIMIT code.
     */
    val isLimitExceeded: Boolean
        get() = equalsType(LIMIT_EXCEEDED_EXCEPTION) || equalsType(ACCOUNT_LIMIT_EXCEPTION)

    /**
     * True for any of five types: the three ban codes plus emulator and fraud.
     */
    val isBlocked: Boolean
        get() = isAccountBanned || isFraudOrEmulator

    /**
     * Only the three ban codes; the fraud and emulator codes join them only in isBlocked.
     */
    val isAccountBanned: Boolean
        get() = equalsType(ACCOUNT_BANNED_EXCEPTION) || equalsType(GAME_NAME_BANNED_EXCEPTION) || equalsType(
            IP_BANNED_EXCEPTION
        )

    val isBonusCodeNotNewUser: Boolean
        get() = equalsType(ENTER_CODE_BONUS_CODE_NOT_NEW_USER_EXCEPTION)

    val isSessionExpired: Boolean
        get() = equalsType(SESSION_EXPIRED_EXCEPTION)

    val isBonusCodeInvalid: Boolean
        get() = equalsType(ENTER_CODE_BONUS_CODE_INVALID_EXCEPTION)

    val isUnsupportedClientVersion: Boolean
        get() = equalsType(UNSUPPORTED_CLIENT_VERSION_EXCEPTION)

    val isFraudOrEmulator: Boolean
        get() = equalsType(EMULATOR_DETECTED_EXCEPTION) || equalsType(FRAUD_ALERT_EXCEPTION)

    val isRefCodeAlreadySet: Boolean
        get() = equalsType(ENTER_CODE_REF_CODE_ALREADY_SET_EXCEPTION)

    val isUserNotFound: Boolean
        get() = equalsType(USER_NOT_FOUND_EXCEPTION)

    /**
     * A signed-in user the server doesn't know yet, who enters with an optional referral code.
     */
    val isRefCodeRequired: Boolean
        get() = isUserNotFound

    /**
     * Comparison ignores case, so account_banned and ACCOUNT_BANNED both match; a null type gives
     * false, since a non-null string never equals null.
     */
    private fun equalsType(other: String): Boolean = other.equals(type, true)

    companion object {
        // Codes appear in both lower and upper case; equalsType ignores case when comparing them.
        const val ERROR = "error"

        const val ACCOUNT_BANNED_EXCEPTION = "account_banned"
        const val LIMIT_EXCEEDED_EXCEPTION = "limit_exceeded"
        const val ACCOUNT_LIMIT_EXCEPTION = "ACCOUNT_LIMIT"
        const val GAME_UID_NOT_DEFINED_EXCEPTION = "GAME_UID_NOT_DEFINED"
        const val GAME_NAME_BANNED_EXCEPTION = "GAME_NAME_BANNED"
        const val IP_BANNED_EXCEPTION = "IP_BANNED"
        const val INVALID_ACCOUNT_EXCEPTION = "INVALID_ACCOUNT"
        const val INVALID_TOKEN_EXCEPTION = "INVALID_TOKEN"
        const val INVALID_REQUEST_EXCEPTION = "INVALID_REQUEST"
        const val SESSION_EXPIRED_EXCEPTION = "SESSION_EXPIRED"
        const val ACCOUNT_IS_PRIVATE_EXCEPTION = "ACCOUNT_IS_PRIVATE"
        const val UNSUPPORTED_CLIENT_VERSION_EXCEPTION = "UNSUPPORTED_CLIENT_VERSION"
        const val EMULATOR_DETECTED_EXCEPTION = "EMULATOR_DETECTED"
        const val FRAUD_ALERT_EXCEPTION = "FRAUD_ALERT"
        const val USER_NOT_FOUND_EXCEPTION = "USER_NOT_FOUND"
        const val NOT_ENOUGH_MONEY = "NOT_ENOUGH_MONEY"

        const val LOTTERY_TOO_FAST = "LOTTERY_TOO_FAST"

        const val ENTER_CODE_REF_CODE_ALREADY_SET_EXCEPTION = "REF_CODE_ALREADY_SET"
        const val ENTER_CODE_BONUS_CODE_INVALID_EXCEPTION = "BONUS_CODE_INVALID"
        const val ENTER_CODE_BONUS_CODE_NOT_NEW_USER_EXCEPTION = "BONUS_CODE_NOT_NEW_USER"
    }
}
