package model

import campaign.CampaignGoal

/**
 * One campaign of the offerwall lists; rewards are its goals.
 */
data class OfferItem(
    val title: String?,
    val subtitle: String?,
    val bonus: String?,
    val amount: String?,
    val summary: String?,
    val imageUrl: String?,
    val rewards: List<CampaignGoal>?,
    val isFeatured: Boolean?,
    val labels: List<String>?,
    val isPromo: Boolean?
)
