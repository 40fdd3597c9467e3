/*
 * Keeps a growing list of items plus an optional spacer, counted as one extra position after them,
 * and getItem at index items.size returns that spacer. setItems adds to the existing items rather
 * than replacing them, so clearItems must come first when a fresh list is wanted.
 */
package com.ixritec.common.gui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A screen's list with a loading [state]: a spacer item may close the list.
 */
interface StateAdapter {
    enum class State { PROGRESS, ITEMS }

    var state: State
}

class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), StateAdapter {
    private val items = ArrayList<T>()
    private var spacer: T? = null
    private var showHeader = false

    override var state = StateAdapter.State.ITEMS

    var showFooter = false

    val lastPosition: Int get() = itemCount - 1

    /**
     * With 3 items and a spacer the count is 4: position 3 gives the spacer, 0 to 2 give the
     * items, and any other position gives null.
     */
    fun getItem(position: Int): T? = if (position == items.size) spacer else items.getOrNull(position)

    fun setItems(items: List<T>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setShowHeader(show: Boolean) {
        showHeader = show
    }

    /**
     * Sets the item that closes the list, after the others.
     */
    fun setSpacer(spacer: T) {
        this.spacer = spacer
        notifyDataSetChanged()
    }

    fun refreshItem(position: Int) = notifyItemChanged(position)

    override fun getItemCount(): Int = items.size + if (spacer != null) 1 else 0
}
