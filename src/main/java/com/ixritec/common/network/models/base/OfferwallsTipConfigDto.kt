/*
 * Holds one optional offerwallVideoId, null unless it is given.
 */
package com.ixritec.common.network.models.base

data class OfferwallsTipConfigDto(
    var offerwallVideoId: String? = null,
)
