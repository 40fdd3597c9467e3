/*
 * Holds the main user response as parsed by Gson, with the promo offer, the maintenance text and
 * the admin message read from the JSON keys "promo", "maintenanceMessage" and "message". It
 * extends AppConfigBaseResponse, so it also carries that class's fields. Every property is
 * nullable and mutable.
 */
package com.ixritec.common.network.models.main

import com.ixritec.common.network.models.base.AppConfigBaseResponse
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import com.google.gson.annotations.SerializedName

data class MainUserResponse(var user: UserDto?,
                            var userName: String?,
                            var gainedRef: String?,
                            var gainedMoney: String?,
                            var minimalSum: Double?,
                            var twitchChannel: CybersportUserResponse?,
                            var events: List<EventDto>?,
                            @SerializedName("promo")
                            var promoData: OfferDto?,
                            @SerializedName("maintenanceMessage")
                            var adminMaintenanceMessage: String?,
                            @SerializedName("message")
                            var adminMessage: InfoMessageDto?) : AppConfigBaseResponse()
