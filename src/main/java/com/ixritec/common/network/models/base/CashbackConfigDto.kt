/*
 * Cashback settings; percent defaults to 0.0 and count to 0.
 */
package com.ixritec.common.network.models.base

data class CashbackConfigDto(
    var percent: Double? = 0.0,
    var count: Long? = 0
)
