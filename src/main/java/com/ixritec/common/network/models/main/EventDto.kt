/*
 * Gson model of one event record: numeric id, type code, payment, count, optional message and
 * extra details.
 */
package com.ixritec.common.network.models.main

import com.google.gson.annotations.SerializedName

/**
 * notifyUser is read from the JSON key "notityUser", so renaming the property is safe but the key
 * must stay.
 */
data class EventDto(
        @SerializedName("id") var id: Long = 0,
        @SerializedName("type") var type: Int = 0,
        @SerializedName("payment") var payment: Long = 0,
        @SerializedName("count") var count: Int = 0,
        @SerializedName("message") var message: String? = null,
        @SerializedName("extra") var extra: EventExtraDto? = null,
        @SerializedName("notityUser") var notifyUser: Boolean? = null
)
