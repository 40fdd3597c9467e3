/*
 * Keeps the last saved offer list in a shared flow and derives every count and page from it, so
 * collectors get a fresh page whenever saveGoals or refreshGoals emits.
 */
package campaign

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import model.OfferItem

/**
 * The campaigns of one offerwall page, as the config brought them, kept in memory; its flows
 * emit again on every save.
 */
class CampaignGoalStore : CampaignGoalRepository {
    /**
     * One replayed value with DROP_OLDEST: emit never suspends, only the latest list survives, and
     * the initial null means nothing has been saved yet.
     */
    private val goals = MutableSharedFlow<List<OfferItem>?>(1, 0, BufferOverflow.DROP_OLDEST).apply { tryEmit(null) }

    override fun observeGoals(): Flow<List<OfferItem>?> = goals

    override fun countGoals() = goals.map { it?.size ?: 0 }

    override suspend fun refreshGoals() {
        goals.emit(goals.replayCache.first())
    }

    override suspend fun saveGoals(goals: List<OfferItem>) = this.goals.emit(goals)

    override fun fetchHistory(offset: Int, limit: Int) = page(offset, limit) { true }

    override fun fetchPayouts(offset: Int, limit: Int) = page(offset, limit) { true }

    override fun fetchByQuery(type: String, limit: Int) = page(0, limit) { it.labels.orEmpty().contains(type) }

    override fun fetchFeatured(offset: Int, limit: Int) = page(offset, limit) { it.isFeatured == true }

    override fun searchGoals(offset: Int, limit: Int) = page(offset, limit) { true }

    override fun fetchGoals(offset: Int, limit: Int) = page(offset, limit) { true }

    /**
     * Filters, then skips and takes: offset 2 and limit 3 over six kept items give the third to
     * fifth.
     */
    private fun page(offset: Int, limit: Int, keep: (OfferItem) -> Boolean) =
        goals.map { it.orEmpty().filter(keep).drop(offset).take(limit) }
}
