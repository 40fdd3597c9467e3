/*
 * Chest prize with a name and a Long payment, nested inside ChestAttemptResponse.
 */
package com.ixritec.common.network.models.chest

data class ChestPrizeDto(
	var name: String,
	var payment: Long
)
