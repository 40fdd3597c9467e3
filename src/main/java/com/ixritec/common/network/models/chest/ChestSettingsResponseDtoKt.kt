/*
 * Converts the jackpot payment to whole units.
 */
package com.ixritec.common.network.models.chest

/**
 * Integer division drops the remainder, so 250 gives 2 and -250 gives -2.
 */
fun ChestSettingsResponseDto.toWholeUnits(): Long = jackpotPayment / 100
