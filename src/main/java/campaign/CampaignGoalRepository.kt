/*
 * Declares a source of campaign goals as offer items: an observed list that may be null, a count,
 * suspend refresh and save calls, and paged fetches by offset and limit.
 */
package campaign

import kotlinx.coroutines.flow.Flow
import model.OfferItem

interface CampaignGoalRepository {
    fun observeGoals(): Flow<List<OfferItem>?>

    fun countGoals(): Flow<Int>

    suspend fun refreshGoals()

    suspend fun saveGoals(goals: List<OfferItem>)

    fun fetchHistory(offset: Int, limit: Int): Flow<List<OfferItem>>

    fun fetchPayouts(offset: Int, limit: Int): Flow<List<OfferItem>>

    /**
     * Takes a type string in place of an offset.
     */
    fun fetchByQuery(type: String, limit: Int): Flow<List<OfferItem>>

    fun fetchFeatured(offset: Int, limit: Int): Flow<List<OfferItem>>

    fun searchGoals(offset: Int, limit: Int): Flow<List<OfferItem>>

    fun fetchGoals(offset: Int, limit: Int): Flow<List<OfferItem>>
}
