package utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks for more once the last row shows, unless a page is loading or the last one came. */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With 20 rows this fires once position 19 shows; with none both sides are -1, so it asks
        // too.
        if (!isLoading() && !isLastPage() && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) loadMore()
    }

    abstract fun isLoading(): Boolean

    abstract fun isLastPage(): Boolean

    abstract fun loadMore()
}
