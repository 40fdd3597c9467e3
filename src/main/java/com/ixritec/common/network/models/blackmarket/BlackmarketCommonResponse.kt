/*
 * Holds one combined response with the user, the pay system, an optional secret card, and the
 * winners and losers lists.
 */
package com.ixritec.common.network.models.blackmarket

import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.main.UserDto
import com.ixritec.common.network.models.withdrawal.PaySystemDto

data class BlackmarketCommonResponse(
	val user: UserDto,
	val paySystem: PaySystemDto,
	val secretCard: BlackmarketSecretCardDto?,
	var winners: List<BlackmarketTopItemDto>,
	var losers: List<BlackmarketTopItemDto>
) : BaseResponse()
