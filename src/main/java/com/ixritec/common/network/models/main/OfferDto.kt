/*
 * Describes one offer, delivered as MainUserResponse.promoData. Every property is nullable, and
 * directLink defaults to false when the constructor is called without it.
 */
package com.ixritec.common.network.models.main

data class OfferDto(var id: Int?,
                    var title: String?,
                    var description: String?,
                    var disclaimer: String?,
                    var url: String?,
                    var iconUrl: String?,
                    var paymentText: String?,
                    var directLink: Boolean? = false,
                    var trackingId: Int?)
