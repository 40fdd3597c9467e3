package com.ixritec.common.network.models.others

import com.ixritec.common.network.models.base.BaseResponse

/**
 * One page of the user's events; a null nextCursor means there are no more pages.
 */
data class EventsListResponse(val events: List<EventDto>?, val nextCursor: Long?) : BaseResponse()

/**
 * date is in milliseconds and amount in hundredths.
 */
data class EventDto(
    val message: String?,
    val date: Long,
    val count: Int,
    val amount: Long,
    val kind: KindType?
)

/**
 * The kind gives the direction of amount. Example: amount 1250 is 12.50.
 */
enum class KindType { INCOME, OUTCOME }
