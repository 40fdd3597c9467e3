/*
 * Binds transactions into a RecyclerView: a transaction without goals gets the header layout, and
 * one with goals gets the item layout with a goal counter, a progress bar and an expandable goal
 * list. Expansion is tracked by transaction id in selectedIds. Each bind reads that set to rebuild
 * the details, and a click flips the id, updates visibility and the arrow, then rebinds the
 * details. Status colours come from lookups keyed by theme and status, and images load through
 * Glide with a themed placeholder. setItems swaps in a new list and reports only the rows past the
 * old size as inserted.
 */
package app.history

import app.config2.AppConfig
import app.core.ViewFactory
import app.core.inflate
import com.imaylike.mncoins.R
import prefs.AppServiceLocator
import prefs.OfferConfig
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sysalin.ui.components.squareprogressbar.SquareProgressView
import model.Transaction
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.math.BigDecimal
import kotlin.math.floor

class TransactionAdapter(
    dataSource: ArrayList<Transaction>,
    private val theme: OfferConfig,
    private val config: AppConfig
) : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * The caller's list is kept by reference rather than copied, so changes made to it elsewhere
     * change what later binds show.
     */
    private var items: ArrayList<Transaction> = dataSource
    /**
     * Keyed by id rather than position, so a transaction's expanded state follows it when holders
     * are recycled or rows shift.
     */
    private val selectedIds: MutableSet<String> = mutableSetOf()

    /**
     * Zero goals gives TYPE_HEADER and one or more gives TYPE_ITEM; only TYPE_ITEM rows get
     * progress, details and a click listener in onBindViewHolder.
     */
    override fun getItemViewType(i: Int) =
        if (items[i].goals.isEmpty()) TYPE_HEADER else TYPE_ITEM

    override fun onBindViewHolder(
        holder: TransactionViewHolder,
        i: Int
    ) {
        ViewFactory.bind(items[i].name, holder.title)
        // The reward goes through its string form into BigDecimal, so a reward of 12.5 with
        // currency X shows as "12.5 X".
        holder.payout.text = "${BigDecimal(items[i].reward.toString())} ${items[i].currency}"
        holder.status.text = items[i].status.toString()
        holder.status.typeface = ResourcesCompat.getFont(holder.itemView.context, theme.styles.titleFont)

        // Both colour lookups are keyed first by config.theme, then by status; a missing key
        // or status makes the non-null assertion throw during bind.
        val bgColor =
            AppServiceLocator.backgroundColors()[config.theme]?.get(items[i].status)
        holder.status.background = ContextCompat.getDrawable(
            holder.itemView.context, bgColor!!
        )
        val textColor =
            AppServiceLocator.textColors()[config.theme]?.get(items[i].status)
        holder.status.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context, textColor!!
            )
        )
        // Records on the holder which transaction it currently shows.
        holder.currentId = items[i].id
        holder.transactionId.text = items[i].id.toString()

        // Glide ties the request to the holder's ImageView, so a later load into the same recycled
        // view replaces the earlier one. The themed placeholder shows until the image arrives and
        // then cross-fades over 300 ms.
        Glide.with(holder.itemView.context)
            .load(items[i].image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .placeholder(ContextCompat.getDrawable(holder.itemView.context, theme.placeholderImage))
            .into(holder.image)

        // Header rows skip this block and so get no counter, progress, expansion or click
        // handling.
        if (holder.itemViewType == TYPE_ITEM) {
            holder.categoryLabel?.visibility = View.VISIBLE

            // Count how many goals are NOT clicked
            val completedCount = items[i].goals.count { !it.status.contentEquals("clicked") }
            // For 4 goals with one marked "clicked", completedCount is 3 and the counter reads
            // "3/4".
            holder.counter?.text = "$completedCount/${items[i].goals.size}"

            // Update progress (0..100)
            val percentage = floor((completedCount.toDouble() / items[i].goals.size) * 100)
            // That 3/4 gives floor(75.0) = 75. goals.size cannot be zero here, because only rows
            // with goals are TYPE_ITEM.
            holder.progress?.setProgress(percentage)

            // Expand/collapse details if previously selected
            val isExpanded = selectedIds.contains(items[i].id)
            // Details are rebuilt on every bind because a reused holder's container may still hold
            // another transaction's goal views; bindDetails clears it first.
            bindDetails(holder, items[i], isExpanded)
            updateExpandState(holder, isExpanded)

            // Handle click to expand/collapse
            // The row's position is read at the click, so rows moved since binding stay right.
            holder.itemView.setOnClickListener { view ->
                val position = holder.adapterPosition
                // NO_POSITION means the holder is no longer tied to an item, for example after
                // removal or during layout, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) onItemClick(position, holder, view)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionViewHolder {
        // viewType comes from getItemViewType, so goal-less transactions get the header layout.
        val layout =
            if (viewType == TYPE_HEADER) theme.styles.headerLayout else theme.styles.itemLayout
        val view = parent.inflate(layout, false)
        return TransactionViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only positions from the old size onward are reported as new: 10 old and 15 new items notify
     * 5 insertions starting at 10. Rows already shown are not rebound, so the new list is expected
     * to begin with the same transactions.
     */
    fun setItems(arrayList: ArrayList<Transaction>) {
        val oldSize = items.size
        items = arrayList
        notifyItemRangeInserted(oldSize, arrayList.size - oldSize)
    }

    // -------------------------------------------------------------------------
    //  HANDLERS
    // -------------------------------------------------------------------------

    private fun onItemClick(index: Int, holder: TransactionViewHolder, view: View) {
        // The new state is the opposite of the current one: an id already in selectedIds
        // collapses, and any other id expands.
        val isExpanded = !selectedIds.contains(items[index].id)
        updateExpandState(holder, isExpanded)

        // The touch listener is set again on each click, and it replaces any earlier one on the
        // same scroll view.
        holder.details?.apply {
            setOnTouchListener { touchedView, event -> onScrollTouch(this, touchedView, event) }
        }

        // The set is updated before the rebind, so later binds of this id after recycling show the
        // same state.
        if (isExpanded) {
            selectedIds.add(items[index].id)
        } else {
            selectedIds.remove(items[index].id)
        }

        // Rebind details
        bindDetails(holder, items[index], isExpanded)
    }

    /**
     * Handles "touch inside scrollable area,"
     * so the parent won't intercept its scrolling.
     */
    private fun onScrollTouch(scrollView: ScrollView, view: View, event: MotionEvent): Boolean {
        // Temporarily disallow parent from intercepting the scroll
        view.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
        // The ancestor three levels above the touched view is told not to intercept, so this
        // depends on the detail layout's nesting. performClick keeps the touch visible to
        // accessibility as a click.
        scrollView.performClick()
        // Returning false leaves the event unconsumed, so the ScrollView still receives it and
        // scrolls.
        return false
    }

    // -------------------------------------------------------------------------
    //  UI UPDATES
    // -------------------------------------------------------------------------

    /**
     * Inflates and populates "goal detail" subviews based on the selected transaction.
     */
    private fun bindDetails(
        holder: TransactionViewHolder,
        transaction: Transaction,
        expanded: Boolean
    ) {
        // Clearing first keeps repeated binds from stacking goal views; a collapsed row ends with
        // an empty container.
        holder.container?.removeAllViews()
        if (expanded) {
            for (i in transaction.goals.indices) {
                val childItemLayout = theme.styles.detailItemLayout
                val childView = LayoutInflater.from(holder.itemView.context)
                    .inflate(childItemLayout, null)

                val tv = childView.findViewById<TextView>(R.id.details_title)
                // Goal titles are capped at half of the row's measured width, and left uncapped
                // before the row has been measured.
                tv.maxWidth = (holder.itemView.measuredWidth * 0.5).toInt().takeIf { it > 0 } ?: Int.MAX_VALUE

                val iv = childView.findViewById<ImageView>(R.id.details_status_icon)
                val pv = childView.findViewById<TextView>(R.id.details_payout)
                tv.text = transaction.goals[i].name
                pv.text = transaction.goals[i].payout

                // Goals with status "credited" get creditedIcon, and every other status, "clicked"
                // included, gets pendingIcon.
                Glide.with(holder.itemView.context)
                    .load(
                        ContextCompat.getDrawable(
                            holder.itemView.context, if (
                                transaction.goals[i].status.contentEquals("credited")
                            ) {
                                theme.styles.creditedIcon
                            } else {
                                theme.styles.pendingIcon
                            }
                        )
                    )
                    .into(iv)

                // The last goal hides its divider, so with 3 goals a divider shows only under the
                // first two.
                if (i == transaction.goals.size - 1) {
                    val id = R.id.details_linear_divider
                    val vDivider = childView.findViewById<ImageView>(id)
                    vDivider.visibility = View.GONE
                }
                holder.container?.addView(childView)
            }
        }
    }

    /**
     * Toggles the visibility and arrow icons based on expand state.
     */
    private fun updateExpandState(
        holder: TransactionViewHolder,
        expanded: Boolean
    ) {
        // The container and the scroll view share one flag, and either one is skipped when the
        // layout lacks it.
        holder.container?.visibility = if (expanded) View.VISIBLE else View.GONE
        holder.details?.visibility = if (expanded) View.VISIBLE else View.GONE

        // Decide which arrow drawable to use
        val drawableArrow =
            if (expanded) {
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    theme.styles.expandUpIcon
                )
            } else {
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    theme.styles.expandDownIcon
                )
            }

        // Apply to the category label, if present
        holder.categoryLabel?.setCompoundDrawablesWithIntrinsicBounds(
            null, null, drawableArrow, null
        )
    }

    // -------------------------------------------------------------------------
    //  VIEW HOLDER
    // -------------------------------------------------------------------------

    class TransactionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Non-null fields must exist in both the header and item layouts, because Kotlin
         * null-checks findViewById's platform-typed result on assignment; the nullable fields may
         * be missing from a layout.
         */
        val title: TextView = v.findViewById(R.id.title)
        val transactionId: TextView = v.findViewById(R.id.transactionId)
        val status: TextView = v.findViewById(R.id.status)
        val payout: TextView = v.findViewById(R.id.payout)
        val progress: SquareProgressView? = v.findViewById(R.id.progress)
        val categoryLabel: TextView? = v.findViewById(R.id.category_label)
        val image: ImageView = v.findViewById(R.id.transactionImage)
        val container: LinearLayout? = v.findViewById(R.id.linear_container)
        val counter: TextView? = v.findViewById(R.id.counter)
        val details: ScrollView? = v.findViewById(R.id.linear_details)

        var currentId: String = ""

        /**
         * The progress bar is styled once per holder rather than per bind, since these settings
         * don't depend on the transaction.
         */
        init {
            progress?.setWidthInDp(3)
            progress?.setColor(ContextCompat.getColor(v.context, R.color.accent))
            progress?.setRoundedCorners(true, 8f)
        }
    }
}
