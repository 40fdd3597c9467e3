/*
 * Describes a secret card whose three nullable fields decide isComplete.
 */
package com.ixritec.common.network.models.blackmarket

data class BlackmarketSecretCardDto(
	val iconUrl: String?,
	val balance: Double,
	val cost: Double,
	val chance: Double,
	val result: BlackmarketTryResult?,
	val createTime: Long?
)
