package com.ixritec.common.network.models.main

/**
 * The signed-in user as the server sends it; balance is in hundredths.
 */
data class UserDto(
    val id: Long,
    val name: String?,
    val username: String?,
    val email: String?,
    val avatarUrl: String?,
    val refCode: String?,
    val balance: Long,
    val balanceStr: String?,
    val gameName: String?,
    val gameUid: String?,
    val psId: Long?,
    val paySystemId: Long?,
    val agreementAccepted: Boolean?
)
