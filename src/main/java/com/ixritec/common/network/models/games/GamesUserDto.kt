/*
 * Describes a games user whose two balances are held as Strings rather than as numbers.
 */
package com.ixritec.common.network.models.games

data class GamesUserDto(
    val id: Int,
    val refCode: String,
    val appName: String,
    val iconUrl: String,
    val balanceInCurrency: String,
    val secondaryBalanceInCurrency: String
)
