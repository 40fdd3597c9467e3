/*
 * Parses the campaign JSON from the intent extra with Gson, fills the title, subtitle, summary and
 * payout views, then adds one text row per reward goal.
 */
package com.sysalin.ui.activities

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.imaylike.mncoins.R
import model.OfferItem

/** One campaign, as the list hands it under "singleCampaign": its texts, payout and goals. */
class OfferDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monlix_offer_details)
        val offer = Gson().fromJson(intent.getStringExtra("singleCampaign"), OfferItem::class.java)
        findViewById<TextView>(R.id.offerTitle).text = offer.title
        findViewById<TextView>(R.id.offerDescription).text = offer.subtitle
        findViewById<TextView>(R.id.offerSummary).text = offer.summary
        // The payout shows the bonus when present, else the amount: a bonus of 50 gives "+50", and
        // no bonus with an amount of 20 gives "+20".
        findViewById<TextView>(R.id.offerPayout).text = "+" + (offer.bonus ?: offer.amount)
        val goals = findViewById<LinearLayout>(R.id.offerGoals)
        // orEmpty makes a null rewards list add no rows.
        offer.rewards.orEmpty().forEach { goal ->
            goals.addView(TextView(this).apply { text = "${goal.name}  +${goal.payout}" })
        }
    }
}
