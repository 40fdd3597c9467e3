package config

/**
 * Build settings of the payouts screen.
 */
object AppConfig {
    /** Gift codes that come as "code,pin" show only their code. */
    const val REQUIRED_TO_SEPARATE_CODES = false

    /** The page where a gift code is redeemed; none is set. */
    val REDEEM_CODE_URL: String? = null
}
