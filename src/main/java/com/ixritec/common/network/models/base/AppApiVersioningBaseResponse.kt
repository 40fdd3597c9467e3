package com.ixritec.common.network.models.base

import com.google.gson.annotations.SerializedName as JsonFieldName

open class AppApiVersioningBaseResponse: BaseResponse() {

    /**
     * JSON key differs from the property name; renaming the property is safe, changing the
     * annotation breaks parsing.
     */
    @JsonFieldName("currentClientVersion")
    var apiRequiresClientVersion: Int = 0

    @JsonFieldName("appUrl")
    var appUpdateUrl: String? = null
}
