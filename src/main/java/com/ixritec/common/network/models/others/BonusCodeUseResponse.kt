/*
 * The bonus-code reply adds no fields to BaseResponse.
 */
package com.ixritec.common.network.models.others

import com.ixritec.common.network.models.base.BaseResponse

class BonusCodeUseResponse : BaseResponse()
