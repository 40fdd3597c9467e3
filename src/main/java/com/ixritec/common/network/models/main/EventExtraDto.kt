/*
 * Gson model for extra event details, holding only a game name.
 */
package com.ixritec.common.network.models.main

import com.google.gson.annotations.SerializedName

data class EventExtraDto(
    @SerializedName("gameName") var gameName: String? = null
)
