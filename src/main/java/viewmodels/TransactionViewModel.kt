/*
 * Pages through the user's transactions from the config store's API under a status filter,
 * gathering the loaded pages into one list. Callers set the filter and reset before fetch to
 * restart at page 0, then call loadNextPage when more is needed. The loading and last-page flags
 * let a scroll listener hold off further requests.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.ConfigStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import model.Transaction

/**
 * The user's transactions, page by page under one status filter; [items] holds every page loaded
 * so far, and [pageInfo] the token of the last page loaded ("0" for the first).
 */
class TransactionViewModel(private val configStore: ConfigStore, application: Application) : AndroidViewModel(application) {
    class PageInfo(var page: Int = 0) {
        /**
         * This is the page number as the string token the API takes: page 2 gives "2".
         */
        fun nextToken() = page.toString()
    }

    private val items = MutableLiveData<ArrayList<Transaction>>()
    private val loading = MutableLiveData(false)
    private val lastPage = MutableLiveData(false)
    private val pageInfo = PageInfo()
    private val api = configStore.api()
    /**
     * The filter is empty until setFilter is called.
     */
    private var filter = ""
    private var job: Job? = null

    fun items(): LiveData<ArrayList<Transaction>> = items

    fun pageInfo() = pageInfo

    fun loadingState(): LiveData<Boolean> = loading

    fun lastPageState(): LiveData<Boolean> = lastPage

    fun setFilter(label: String) {
        filter = label
    }

    fun reset() {
        // Cancelling a fetch in flight keeps its result from landing after the reset; the items
        // stay until a page-0 fetch replaces them.
        job?.cancel()
        pageInfo.page = 0
        lastPage.value = false
    }

    fun loadNextPage() {
        // The page advances before fetching, so that fetch reads the new page.
        pageInfo.page++
        fetch()
    }

    fun fetch() {
        // The page is captured before launch, so the request and the replace-or-append choice use
        // the same page.
        val page = pageInfo.page
        loading.value = true
        job = viewModelScope.launch {
            try {
                val transactions = api.transactions(configStore.appId, configStore.userId, filter, page.toString()).transactions
                // An empty page marks the end of the list.
                lastPage.value = transactions.isEmpty()
                // Page 0 replaces the list; later pages are appended into a new ArrayList, so
                // observers receive a new instance.
                items.value = if (page == 0) transactions else ArrayList(items.value.orEmpty() + transactions)
            } catch (e: Exception) {
                Logger.error(e, "transactions failed")
            } finally {
                // The loading flag is cleared on success, on failure and on cancellation.
                loading.value = false
            }
        }
    }
}
