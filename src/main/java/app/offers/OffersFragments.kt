package app.offers

import android.content.Context
import app.resources2.AppRegistry
import campaign.CampaignGoal
import fragments.OffersFragment
import kotlinx.coroutines.flow.first
import model.OfferItem
import prefs.PreferencesHelper

/** Every campaign of the offerwall, Android's alone on platform 0. */
class AllOffersFragment : OffersFragment() {
    override suspend fun campaigns(platformId: Int, offset: Int): List<OfferItem> {
        // fetchByQuery always starts at the first match, so it takes offset + PAGE and drops
        // offset. With offset 20 and a page of 10, it takes 30 and keeps items 20 to 29.
        val repository = AppRegistry.getOffersRepository()
        return if (platformId == 0) repository.fetchByQuery("android", offset + PAGE).first().drop(offset)
        else repository.fetchGoals(offset, PAGE).first()
    }
}

/** The campaigns of the user's transactions with one status, from the Monlix server. */
abstract class TransactionOffersFragment(private val status: String) : OffersFragment() {
    /**
     * The server pages by number: offset 40 with a page of 20 asks for page "2".
     */
    override suspend fun campaigns(platformId: Int, offset: Int): List<OfferItem> {
        // This is the same file as AppRegistry.PREFERENCES, which Request.launch writes.
        val store = PreferencesHelper.configStore(requireContext().getSharedPreferences("MONLIX_SHARED_PREFERENCES", Context.MODE_PRIVATE))
        return store.api().transactions(store.appId, store.userId, status, (offset / PAGE).toString()).transactions.map {
            OfferItem(it.name, it.status, null, it.reward.toString(), it.currency, it.image,
                it.goals.map { goal -> CampaignGoal(goal.id, goal.name, goal.payout) }, false, null, false)
        }
    }
}

/** Campaigns that the user has started and not been credited for. */
class ActiveOffersFragment : TransactionOffersFragment("Pending")

/** Campaigns that the user has been credited for. */
class CompletedOffersFragment : TransactionOffersFragment("Credited")
