/*
 * Shows a paged list of events and lets a spinner switch between all events and only income and
 * outcome events. After the view is created, refreshData asks NetworkProvider for the first page
 * with a null cursor, off the UI thread, and renderEvents replaces the list with it. Later pages
 * come through the adapter's load-more listener, which passes nextCursor to getEvents;
 * onLoadMoreResult then appends the page. The events field holds every loaded event unfiltered,
 * and the adapter only ever holds filterEvents of it. Because of this, changing the spinner
 * rebuilds the rows without a network call.
 */
package history

import config.ScreenConfigs
import app.api.ApiResponse
import app.localization2.UserState
import app.localization2.MainUtil
import app.localization2.AppUtils.formatDecimalCount
import app.config.AppConfigStore
import app.api.NetworkProvider
import databinding.FragmentHistoryBinding
import app.ui.gone
import app.ui.invisible
import app.ui.visible
import utils.getColor
import utils.getDrawable
import utils.getString
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.PagingAdapter
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.others.EventDto
import com.ixritec.common.network.models.others.EventsListResponse
import com.ixritec.common.network.models.others.KindType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Date

/**
 * The title string is resolved when the instance is constructed, not when the view is shown.
 */
class EventsHistoryFragment : BaseFragment<FragmentHistoryBinding>(
    R.layout.fragment_history,
    R.string.support_events_history.getString()
) {
    companion object {
        /**
         * The flag is written straight onto the new instance; onCreate can also set it from the
         * "TAG" argument.
         */
        fun newInstance(preselectBalance: Boolean = false) =
            EventsHistoryFragment().also { it.preselectBalance = preselectBalance }
    }

    private var userSettings: UserState? = null
    private var preselectBalance = false
    private val adapter = EventsAdapter()
    /**
     * Cursor for the next page; null marks the end of paging. refreshData also passes null to ask
     * for the first page.
     */
    private var nextCursor: Long? = null
    /**
     * Every event loaded so far, across all pages, before filtering.
     */
    private var events = mutableListOf<EventDto>()
    private var sortType: SortType = SortType.ALL
    private fun renderEvents(result: ApiResponse<EventsListResponse>?) {
        with(binding) {
            if (result != null && result.isSuccessful()) {
                eventsHistorySpinner.visible()
                // hasMore is set to true before nextCursor is known, and is cleared below when the
                // response has no cursor.
                adapter.setHasMore(true)
                eventsHistorySrl.isRefreshing = false
                eventsHistorySrl.isEnabled = true

                adapter.setState(PagingAdapter.State.ITEMS)
                // On success both data and its events list are asserted non-null, so a missing
                // list throws.
                val response = result.data!!
                val events = response.events!!
                // If the page is empty but the adapter still holds rows, neither branch runs and
                // the old rows stay on screen.
                if (events.isEmpty() && adapter.itemCount == 0) {
                    eventsHistoryEmptyTv.visible()
                    eventsHistoryEmptyTv.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(
                            if (AppConfigStore.IS_WHITE_APP) {
                                R.drawable.ic_empty_black
                            } else {
                                R.drawable.ic_empty
                            },
                        ), null, null, null
                    )
                    eventsHistoryRv.gone()
                    eventsHistorySpinner.gone()
                } else if (events.isNotEmpty()) {
                    eventsHistoryEmptyTv.gone()
                    eventsHistoryRv.visible()
                    eventsHistorySpinner.visible()
                    // A first page replaces the adapter rows and the stored events instead of
                    // appending to them.
                    adapter.clear()
                    this@EventsHistoryFragment.events.clear()
                    this@EventsHistoryFragment.events.addAll(response.events!!)
                    // For example, with 5 events of which 2 are INCOME and 1 is OUTCOME, and
                    // sortType set to BALANCE_CHANGE, the adapter receives 3 rows.
                    adapter.addItems(getVisibleEvents())

                    nextCursor = response.nextCursor
                    if (nextCursor == null) {
                        adapter.setHasMore(false)
                    } else {
                        // A cursor means more pages exist, so a load-more check is queued.
                        scheduleLoadMore()
                    }
                }
            } else {
                // On failure or a null result, paging stops, pull-to-refresh is disabled and the
                // adapter shows its connection-failed state.
                eventsHistorySpinner.gone()
                adapter.setHasMore(false)
                eventsHistorySrl.isRefreshing = false
                eventsHistorySrl.isEnabled = false

                adapter.setState(PagingAdapter.State.CONNECTION_FAILED)
            }
        }
    }

    private enum class SortType {
        ALL, BALANCE_CHANGE,
    }

    // Only income and outcome events are kept when sorting by balance change
    private fun filterEvents(events: List<EventDto>): List<EventDto> {
        // With ALL the same list instance is returned; with BALANCE_CHANGE a new list is built and
        // the input is left untouched.
        if (sortType == SortType.BALANCE_CHANGE) {
            val result = mutableListOf<EventDto>()

            events.forEach { event ->
                if (event.kind == KindType.INCOME || event.kind == KindType.OUTCOME) {
                    result.add(event)
                }
            }
            return result
        }
        return events
    }

    private fun getVisibleEvents(): List<EventDto> {
        return filterEvents(events)
    }
    private fun refreshData() {
        // Swipe stays disabled while the request runs; renderEvents turns it back on only after a
        // successful response.
        binding.eventsHistorySrl.isEnabled = false
        doAsyncAndThenUi({ NetworkProvider.getEvents(null) }) { result ->
            renderEvents(result)
        }
    }

    private fun scheduleLoadMore() {
        // The check is posted on the RecyclerView's queue with a 100 ms delay instead of running
        // inside the current render pass.
        binding.eventsHistoryRv.postDelayed({
            adapter.checkLoadMore()
        }, 100L)
    }
    /**
     * Appends one page. The raw page goes into events and the filtered page into the adapter, so
     * both stay consistent with the current sortType.
     */
    fun onLoadMoreResult(result: ApiResponse<EventsListResponse>?) {
        if (result != null && result.isSuccessful()) {
            // Clears the loading flag that onLoadMore set before it started the request.
            adapter.setLoadingMore(false)
            val response = result.data!!
            val events = response.events
            if (!events.isNullOrEmpty()) {
                this.events.addAll(events)
                adapter.addItems(filterEvents(events))
                nextCursor = response.nextCursor
                if (nextCursor == null) {
                    adapter.setHasMore(false)
                } else {
                    scheduleLoadMore()
                }
            } else {
                // An empty or null page ends paging even if the previous response had a cursor.
                adapter.setHasMore(false)
            }
        } else {
            adapter.setLoadingMore(false)
            // On failure hasMore is left unchanged; only the loading flag and the error display
            // change.
            adapter.showLoadError()
        }
    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        refreshData()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHistoryBinding {
        return FragmentHistoryBinding::inflate
    }

    override fun FragmentHistoryBinding.onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        userSettings = UserState.create()
        val options = arrayListOf(
            R.string.support_events_history_sort_all.getString(),
            R.string.support_events_history_sort_balance.getString()
        )
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            R.layout.events_history_spinner_dropdown_item,
            options
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        eventsHistorySpinner.adapter = spinnerAdapter
        eventsHistorySpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 1 is the balance option, matching the order of the options list
                    // above.
                    sortType = if (position == 1) SortType.BALANCE_CHANGE else SortType.ALL
                    // Rows are rebuilt from the stored events, so only pages already loaded are
                    // filtered.
                    adapter.clear()
                    adapter.addItems(getVisibleEvents())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    sortType = SortType.ALL
                    adapter.clear()
                    adapter.addItems(getVisibleEvents())
                }
            }
        if (preselectBalance) {
            // This runs before any data arrives; the selection listener sets sortType, so the
            // first page is filtered when it is rendered.
            eventsHistorySpinner.setSelection(1)
        }

        val lm = LinearLayoutManager(context)
        lm.orientation = LinearLayoutManager.VERTICAL
        eventsHistoryRv.layoutManager = lm
        eventsHistoryRv.adapter = adapter
        // The adapter shows progress until renderEvents sets ITEMS or CONNECTION_FAILED.
        adapter.setState(PagingAdapter.State.PROGRESS)
        adapter.setHasMore(true)
        adapter.setLoadMoreListener(object : PagingAdapter.LoadMoreListener {
            override fun onLoadMore() {
                // Marks a load in progress before the request starts; onLoadMoreResult clears it
                // on every outcome.
                adapter.setLoadingMore(true)
                doAsync {
                    // nextCursor is read on the background thread when the request runs, not when
                    // the listener was called.
                    val response = NetworkProvider.getEvents(nextCursor)
                    doOnUi {
                        onLoadMoreResult(response)
                    }
                }
            }
        })
        eventsHistorySrl.setOnRefreshListener(refreshListener)
        // Pull-to-refresh stays off until the first successful page enables it.
        eventsHistorySrl.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu's balance opens the history of balance changes.
        if (arguments?.getString("TAG") == "BALANCE_HISTORY") preselectBalance = true
        // Registers the shared content configs in viewCreatedCallbacks, which BaseFragment holds.
        viewCreatedCallbacks.addAll(ScreenConfigs.contentConfigs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page is requested each time the view is created.
        refreshData()
    }

    private inner class EventsAdapter : PagingAdapter<EventDto, EventViewHolder>() {
        override fun getItemType(position: Int): Int {
            // Every row uses the single view type 0.
            return 0
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_history,
                parent,
                false
            )
            // Each menu config is applied to the freshly inflated row before its holder is
            // created.
            ScreenConfigs.menuConfigs.forEach { configItem -> configItem.apply(requireActivity(), view, null) }
            return EventViewHolder(view)
        }

        override fun bindItemViewHolder(holder: EventViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    private inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageView: TextView = itemView.findViewById(R.id.events_history_item_message_tv)
        private val dateView: TextView = itemView.findViewById(R.id.events_history_item_date_tv)
        private val countView: TextView = itemView.findViewById(R.id.events_history_item_count_tv)
        private val sumView: TextView = itemView.findViewById(R.id.events_history_item_sum_tv)

        private var currentEvent: EventDto? = null

        fun bind(event: EventDto?) {
            currentEvent = event

            // A null event throws here; the holder expects the adapter to supply an item at every
            // position.
            messageView.text = event!!.message
            dateView.text = MainUtil.dateFormat.format(Date(event.date))
            val count = event.count
            // A count of 0 or 1 shows nothing; 3 shows "(3)".
            countView.text = if (count < 2) "" else "($count)"

            // amount is stored in hundredths, so 12345 becomes 123.45 before formatting.
            val sum = event.amount / 100.0
            val sumFormatted = formatDecimalCount(sum)
            if (event.kind == KindType.INCOME || event.kind == KindType.OUTCOME) {
                // The else branch cannot be reached after the kind check above; if it were, the
                // null would make bind return and leave sumView as it was.
                val (sumText, sumColor, sumIcon) = when (event.kind) {
                    KindType.INCOME -> {
                        Triple("+$sumFormatted", R.color.green, R.drawable.ic_up)
                    }
                    KindType.OUTCOME -> {
                        Triple("-$sumFormatted", R.color.red, R.drawable.ic_down)
                    }
                    else -> null
                } ?: return
                sumView.visible()
                sumView.setTextColor(getColor(sumColor))
                sumView.text = sumText
                sumView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    sumIcon,
                    0,
                    0,
                    0
                )
            } else {
                // invisible rather than gone, so the row keeps its layout space where the sum
                // would be.
                sumView.invisible()
            }
        }
    }
}
