/*
 * Wraps a nullable list of withdrawals in the shared base response type.
 */
package com.ixritec.common.network.models.withdrawal

import com.ixritec.common.network.models.base.BaseResponse

data class WithdrawalListResponse(
    val data: List<WithdrawalDto>?,
) : BaseResponse()
