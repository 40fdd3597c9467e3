/*
 * Shows the promo offer passed in by createIntent as JSON. Starting it disables the button,
 * resolves the link in the background, and records and reports the tracking id. It then opens the
 * link if one was found and finishes with RESULT_OK; cancel finishes without a result.
 */
package com.ixritec.common.gui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.api.NetworkProvider
import app.databinding.PromoOfferBinding
import app.localization2.MainUtil
import app.settings.UserDataKey
import com.ixritec.common.gui.base.BaseActivity
import com.ixritec.common.network.models.main.OfferDto
import images.loadFromUrl
import utils.openUrl

/**
 * The promo offer of the profile: starting it opens the offer's link (asking the server for it
 * when the link is direct) and reports the offer as taken.
 */
class PromoActivity : BaseActivity<PromoOfferBinding>() {
    private lateinit var offer: OfferDto

    override fun getBindingInflater(): (LayoutInflater) -> PromoOfferBinding = PromoOfferBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only createIntent fills this extra, so the activity must be started through it.
        offer = MainUtil.gson.fromJson(intent.getStringExtra(EXTRA_OFFER), OfferDto::class.java)
        with(binding) {
            titleTv.text = offer.title
            description.text = offer.description
            disclaimer.text = offer.disclaimer
            award.text = offer.paymentText
            // The logo loads only when an icon URL is present.
            offer.iconUrl?.let { logo.loadFromUrl(it) {} }
            cancelBtn.setOnClickListener { finish() }
            startOfferBtn.setOnClickListener { startOffer() }
        }
    }

    private fun startOffer() {
        binding.startOfferBtn.isEnabled = false
        launchInBackground {
            // directLink true asks the server for the link, while false or null uses offer.url as
            // it is. A failed fetch or a missing url leaves url null.
            val url = if (offer.directLink == true) offer.url?.let { NetworkProvider.fetchDirectLink(it)?.data?.url } else offer.url
            val trackingId = offer.trackingId
            if (trackingId != null) {
                // The id is stored before it is reported, and the activity finishes whatever
                // completePromoOffer returns.
                UserDataKey.promoOfferTrackingId.putInt(trackingId)
                NetworkProvider.completePromoOffer(trackingId)
            }
            launchOnMain {
                url?.let { openUrl(it) }
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_OFFER = "offer"

        fun createIntent(context: Context, offer: OfferDto): Intent =
            Intent(context, PromoActivity::class.java).putExtra(EXTRA_OFFER, MainUtil.gson.toJson(offer))
    }
}
