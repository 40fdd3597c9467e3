/*
 * On every text change the result rows are cleared and, for a non-blank query, the first emission
 * of searchGoals called with 0 and Int.MAX_VALUE is filtered to campaigns whose title contains the
 * query, ignoring case, with one row added per match. Tapping a row encodes that campaign and
 * opens OfferDetailsActivity with it under the key that activity reads.
 */
package com.sysalin.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.resources2.AppRegistry
import com.imaylike.mncoins.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import prefs.AppServiceLocator

/** Finds the offerwall's campaigns whose title holds what is typed; a result opens its details. */
class SearchOffersActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monlix_search)
        val results = findViewById<LinearLayout>(R.id.searchResults)
        findViewById<EditText>(R.id.searchText).doAfterTextChanged { typed ->
            lifecycleScope.launch {
                // Trimming makes a query of only spaces count as empty, so it just clears the
                // list.
                val query = typed.toString().trim()
                results.removeAllViews()
                if (query.isEmpty()) return@launch
                // A null title counts as empty text and so matches no non-empty query.
                AppRegistry.getOffersRepository().searchGoals(0, Int.MAX_VALUE).first()
                    .filter { it.title.orEmpty().contains(query, ignoreCase = true) }
                    .forEach { offer ->
                        results.addView(TextView(this@SearchOffersActivity).apply {
                            text = offer.title
                            setPadding(0, 16, 0, 16)
                            setOnClickListener {
                                startActivity(Intent(context, OfferDetailsActivity::class.java)
                                    .putExtra("singleCampaign", AppServiceLocator.encodeCampaign(offer)))
                            }
                        })
                    }
            }
        }
    }
}
