/*
 * Gson model for an informational message with optional text, button and url, plus an id.
 */
package com.ixritec.common.network.models.main

import com.google.gson.annotations.SerializedName

data class InfoMessageDto(
        @SerializedName("text") var text: String?,
        @SerializedName("button") var button: String?,
        @SerializedName("url") var url: String?,
        @SerializedName("id") var id: String
)
