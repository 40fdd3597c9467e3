package fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppConfig
import app.history.CampaignListAdapter
import com.google.gson.Gson
import com.imaylike.mncoins.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import model.OfferItem
import prefs.AppServiceLocator
import prefs.AppServiceLocator.SortFilter
import utils.EndlessScrollListener

/**
 * A tab of campaigns under a header with the platform filter, the sort sheet and search, page by
 * page as [campaigns] gives them; the header's first platform selection loads the first page.
 */
abstract class OffersFragment : Fragment() {
    private lateinit var adapter: CampaignListAdapter
    private var loading = false
    private var lastPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.monlix_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = requireContext().getSharedPreferences("MONLIX_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // The saved config must exist: Gson returns null for an empty string, and config.theme
        // then fails. Its theme must also be a key of themes().
        val config = Gson().fromJson(prefs.getString("MONLIX_APP_GLOBAL_CONFIG", ""), AppConfig::class.java)
        // The adapter starts on the first platform filter, unsorted.
        adapter = CampaignListAdapter(requireActivity() as AppCompatActivity, this, AppServiceLocator.getPlatforms()[0],
            SortFilter.NONE, AppServiceLocator.themes()[config.theme]!!)
        val list = view.findViewById<RecyclerView>(R.id.offersList)
        list.adapter = adapter
        list.addOnScrollListener(object : EndlessScrollListener(list.layoutManager as LinearLayoutManager) {
            // The listener reads these two flags, and loadCampaigns keeps them up to date.
            override fun isLoading() = loading
            override fun isLastPage() = lastPage
            override fun loadMore() = adapter.loadMore()
        })
    }

    /** One page of the tab's campaigns, on the platform with the given id (0 Android, 1 all). */
    protected abstract suspend fun campaigns(platformId: Int, offset: Int): List<OfferItem>

    fun loadCampaigns(platformId: Int, sortFilter: SortFilter, offset: Int) {
        // Set straight away, before the page arrives, so isLoading already reports the load.
        loading = true
        // Posted, since the header's spinner asks for campaigns while the list lays it out.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val page = campaigns(platformId, offset).let { page ->
                    when (sortFilter) {
                        SortFilter.NONE -> page
                        // Sorting is within one page only. Amounts that aren't numbers become
                        // null: they sort first for lowest payout and last for highest.
                        SortFilter.HIGHEST_PAYOUT -> page.sortedByDescending { it.amount?.toDoubleOrNull() }
                        SortFilter.LOWEST_PAYOUT -> page.sortedBy { it.amount?.toDoubleOrNull() }
                    }
                }
                // A page shorter than PAGE ends paging. With 12 per page, a page of 7 campaigns
                // means there are no more.
                lastPage = page.size < PAGE
                // Offset 0 replaces the whole list; any other offset appends.
                if (offset == 0) adapter.setCampaigns(ArrayList(page)) else adapter.addCampaigns(page)
            } catch (e: Exception) {
                Logger.error(e, "campaigns failed")
            } finally {
                // The flag is also cleared after a failure, so a later scroll can try again.
                loading = false
            }
        }
    }

    companion object {
        /** Campaigns per page, as the list adapter pages them. */
        const val PAGE = 12
    }
}
