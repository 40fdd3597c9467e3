/*
 * Holds the required fbToken with a nullable fcmToken and advertisingId for sign-in.
 */
package com.ixritec.common.network.models.auth

data class FbAuthCredentialsDto(
    val fbToken: String,
    val fcmToken: String?,
    val advertisingId: String?,
)
