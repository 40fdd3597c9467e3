/*
 * Adds client version fields to BaseResponse; SerializedName maps the JSON keys
 * currentClientVersion and appUrl onto differently named properties.
 */
package com.ixritec.common.network.models.base

import com.google.gson.annotations.SerializedName

open class AppApiVersioningBaseResponse: BaseResponse() {

    @SerializedName("currentClientVersion")
    var apiRequiresClientVersion: Int = 0

    @SerializedName("appUrl")
    var appUpdateUrl: String? = null
}
