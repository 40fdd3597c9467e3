/*
 * Chest settings response, returned on its own and also nested inside ChestAttemptResponse.
 */
package com.ixritec.common.network.models.chest

import com.ixritec.common.network.models.base.BaseResponse

data class ChestSettingsResponseDto(
	var expense: Long,
	var jackpotWinRate: Double,
	var jackpotPayment: Long,
	var nextFreeLotteryAttempt: Long,
	var canAttempt: Boolean = false
) : BaseResponse()
