/*
 * Result of a chest attempt, holding the prize, the chest settings and the user balance as a Long.
 */
package com.ixritec.common.network.models.chest

import com.ixritec.common.network.models.base.BaseResponse

data class ChestAttemptResponse(
	var prizeData: ChestPrizeDto,
	var lotteryInfoData: ChestSettingsResponseDto,
	var userBalance: Long
) : BaseResponse()
