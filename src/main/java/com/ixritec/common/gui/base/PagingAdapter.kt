package com.ixritec.common.gui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.imaylike.mncoins.R
import payouts.ui.LoadingViewHolder

/**
 * A list that comes page by page: its rows, then a footer that spins while more pages exist or
 * offers a retry after a failed load. Showing the last row asks the listener for the next page.
 * PROGRESS shows the footer alone, as does CONNECTION_FAILED with its retry.
 */
abstract class PagingAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class State { PROGRESS, ITEMS, CONNECTION_FAILED }

    interface LoadMoreListener {
        fun onLoadMore()
    }

    var items: ArrayList<T> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Together these gate checkLoadMore: a page is requested only after the last row has been
     * bound, and not while one loads or after an error.
     */
    private var state = State.ITEMS
    private var hasMore = false
    private var loadingMore = false
    private var loadError = false
    private var endShown = false
    private var loadMoreListener: LoadMoreListener? = null

    abstract fun getItemType(position: Int): Int

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun bindItemViewHolder(holder: VH, position: Int)

    fun getItem(position: Int): T? = items.getOrNull(position)

    fun setState(state: State) {
        this.state = state
        notifyDataSetChanged()
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    fun setLoadingMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
        // Starting a load clears an earlier error. Ending one leaves the error as it is. Neither
        // change redraws the list.
        if (loadingMore) loadError = false
    }

    fun setLoadMoreListener(listener: LoadMoreListener) {
        loadMoreListener = listener
    }

    fun addItems(items: List<T>) {
        // Taken before the add. Example: 10 rows plus 5 new ones report positions 10 to 14 as
        // inserted.
        val start = this.items.size
        // The next page waits until the new last row has been bound.
        endShown = false
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun clear() {
        endShown = false
        // Goes through the items setter, which redraws the whole list.
        items = ArrayList()
    }

    fun showLoadError() {
        loadError = true
        notifyDataSetChanged()
    }

    /**
     * Asks for the next page once the last row has shown, while more exist, none is loading and
     * the last load did not fail.
     */
    fun checkLoadMore() {
        if (endShown && state == State.ITEMS && hasMore && !loadingMore && !loadError) loadMoreListener?.onLoadMore()
    }

    override fun getItemCount(): Int = when (state) {
        // Example: 10 rows with more to come give 11, with the footer at position 10. The other
        // states give the footer alone.
        State.ITEMS -> items.size + if (hasMore || loadError) 1 else 0
        else -> 1
    }

    override fun getItemViewType(position: Int): Int =
        if (state != State.ITEMS || position >= items.size) FOOTER else getItemType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == FOOTER) {
            LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.paging_footer, parent, false))
        } else {
            createItemViewHolder(parent, viewType)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            // A failed state or a failed page shows the retry. Anything else shows the spinner.
            if (state == State.CONNECTION_FAILED || loadError) holder.showRetry() else holder.showLoading()
            holder.retryLayout.setOnClickListener {
                loadError = false
                // checkLoadMore requires ITEMS, so CONNECTION_FAILED asks the listener directly.
                // Otherwise the usual conditions apply again.
                if (state == State.CONNECTION_FAILED) loadMoreListener?.onLoadMore() else checkLoadMore()
            }
            return
        }
        bindItemViewHolder(holder as VH, position)
        // Binding the last row is what requests the next page.
        if (position == items.size - 1) {
            endShown = true
            checkLoadMore()
        }
    }

    private companion object {
        /**
         * Subclass item types must not use -1, or their rows would be taken for the footer.
         */
        const val FOOTER = -1
    }
}
