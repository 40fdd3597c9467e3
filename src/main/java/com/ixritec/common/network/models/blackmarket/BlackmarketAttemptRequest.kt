/*
 * The request body naming the pay system for an attempt, and the attempt's two outcomes.
 */
package com.ixritec.common.network.models.blackmarket

data class BlackmarketAttemptRequest(val paySystemId: Long)

enum class BlackmarketTryResult { WON, LOSE }
