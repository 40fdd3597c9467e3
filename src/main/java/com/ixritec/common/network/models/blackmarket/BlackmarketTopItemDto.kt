/*
 * Describes one entry of the winners and losers lists and is Serializable; unlike the secret card,
 * balance may be null but createTime may not.
 */
package com.ixritec.common.network.models.blackmarket

import java.io.Serializable

data class BlackmarketTopItemDto(
	val iconUrl: String?,
	val balance: Double?,
	val cost: Double,
	val chance: Double,
	val result: BlackmarketTryResult?,
	val createTime: Long
) : Serializable
