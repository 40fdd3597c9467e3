/*
 * Page view models expose a repository's row count as LiveData and swap the repository's stored
 * rows for a new list. load must be called to start collecting the count flow into counted. submit
 * runs replace in viewModelScope, and each subclass decides how its repository is replaced.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import campaign.CampaignGoalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import model.OfferItem
import telvaTec.Survey
import telvaTec.SurveyRepository

/** Counts what a page's repository holds, and replaces it with the list that the config brought. */
abstract class PageViewModel<T>(private val count: Flow<Int>) : ViewModel() {
    /**
     * This stays empty until load is called.
     */
    protected val counted = MutableLiveData<Int>()

    fun load() {
        // Collection runs until the view model is cleared.
        viewModelScope.launch { count.collect { counted.value = it } }
    }

    protected fun submit(list: List<T>) {
        viewModelScope.launch { replace(list) }
    }

    protected abstract suspend fun replace(list: List<T>)
}

class SurveysViewModel(private val repository: SurveyRepository) : PageViewModel<Survey>(repository.count) {
    fun getSurveysCount(): LiveData<Int> = counted

    /**
     * Null surveys are dropped before they are stored.
     */
    fun submitSurveys(list: List<Survey?>) = submit(list.filterNotNull())

    override suspend fun replace(list: List<Survey>) {
        // Deleting first leaves the table holding only the new list.
        repository.deleteAll()
        repository.insertSurveys(list)
    }
}

class OffersViewModel(private val repository: CampaignGoalRepository) : PageViewModel<OfferItem>(repository.countGoals()) {
    fun getOffersCount(): LiveData<Int> = counted

    fun submitOffers(list: List<OfferItem>) = submit(list)

    override suspend fun replace(list: List<OfferItem>) = repository.saveGoals(list)
}

class AdsViewModel(private val repository: CampaignGoalRepository) : PageViewModel<OfferItem>(repository.countGoals()) {
    fun getAdsCount(): LiveData<Int> = counted

    fun submitAds(list: List<OfferItem>) = submit(list)

    override suspend fun replace(list: List<OfferItem>) = repository.saveGoals(list)
}
