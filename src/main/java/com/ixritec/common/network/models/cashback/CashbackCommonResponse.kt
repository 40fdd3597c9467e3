/*
 * Cashback summary response with counts, a percent, and current and total values, built on
 * BaseResponse.
 */
package com.ixritec.common.network.models.cashback

import com.ixritec.common.network.models.base.BaseResponse

data class CashbackCommonResponse(
	val count: Int,
	val totalCount: Int,
	val percent: Double,
	val value: Double,
	val valueTotal: Double
) : BaseResponse()
