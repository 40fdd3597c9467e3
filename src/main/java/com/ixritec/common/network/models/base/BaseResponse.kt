/*
 * hasException is true exactly when exception is non-null; subclasses may override exception.
 */
package com.ixritec.common.network.models.base

open class BaseResponse {
    open var exception: IxriTecException? = null

    var isNetworkException: Boolean? = null

    val hasException: Boolean
        get() = exception != null

}
