/*
 * Renders FAQ entries in a RecyclerView as three kinds of row: expandable question/answer rows,
 * tappable text rows and image rows. getItemViewType maps each item class to a number, and
 * createItemView builds the matching view for that number. A single holder class binds whichever
 * item it is given. Expansion state is stored on the FaqExpandedItem objects themselves, so a
 * click flips the flag on the item and rebinds that position, and the state survives view
 * recycling.
 */
package payouts

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.applyVisibility
import app.ui.onboarding.FaqActionItem
import app.ui.onboarding.FaqExpandedItem
import app.ui.onboarding.FaqImageItem
import app.ui.onboarding.FaqItem

import com.imaylike.mncoins.R

import app.localization2.AppUtils.highlightText
import app.localization2.AppUtils.setMarkdownText

import utils.dpToPx
import utils.getColor
import utils.getDrawable

class FaqAdapter(
    private val items: List<FaqItem>
) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    /**
     * One holder class serves all three view types. In the TextView and ImageView rows built in
     * code these id lookups find nothing, so the fields are null and are only used through safe
     * calls.
     */
    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView? = itemView.findViewById(R.id.item_title)
        private val yearView: TextView? = itemView.findViewById(R.id.sub_item_year)
        private val subItemContainer = itemView.findViewById<View>(R.id.sub_item)
        private val collapseButton = itemView.findViewById<ImageView>(R.id.btnCollapse)

        fun bind(item: FaqItem) {
            when (item) {
                is FaqExpandedItem -> {
                    // The answer container's visibility and the plus/minus icon are both set on
                    // every bind, so a recycled row never keeps the look of a previous item.
                    val isExpanded = item.isExpanded

                    subItemContainer?.applyVisibility(isExpanded)

                    titleView?.setMarkdownText(item.title)
                    // The answer is rendered with its link spans tinted by the support FAQ link
                    // colour.
                    yearView?.highlightText(item.answer, null, links = getColor(R.color.support_faq_link_span_color))

                    if (isExpanded == false) {
                        collapseButton?.setImageDrawable(getDrawable(R.drawable.ic_faq_plus))
                    } else if (isExpanded == true) {
                        collapseButton?.setImageDrawable(getDrawable(R.drawable.ic_faq_minus))
                    }
                }

                is FaqActionItem -> {
                    (itemView as? TextView)?.setText(item.textId)
                }

                is FaqImageItem -> {
                    (itemView as ImageView).apply {
                        // The unchecked cast above relies on view type 2 having produced a plain
                        // ImageView in createItemView. The image keeps its aspect ratio through
                        // adjustViewBounds and is aligned to the end of its bounds by FIT_END.
                        setImageResource(item.imageId)
                        adjustViewBounds = true
                        scaleType = ImageView.ScaleType.FIT_END

                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Margins are read but not applied to the layout params
                        item.marginsData
                        // Full width with wrap-content height, so with adjustViewBounds the row
                        // height follows the image's proportions.
                        this.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * These numbers must stay in step with createItemView: 0 builds the styled TextView, 1
     * inflates item_faq, and any other value gives an ImageView.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is FaqActionItem -> 0
            is FaqExpandedItem -> 1
            is FaqImageItem -> 2
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder =
        FaqViewHolder(
            createItemView(parent, viewType)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item)

        // The listener captures this bind's item and position, and it replaces the listener left
        // from the row's previous use.
        holder.itemView.setOnClickListener { handleItemClick(item, this, position, it) }
    }

    private fun handleItemClick(item: FaqItem, adapter: FaqAdapter, position: Int, view: View) {
        when (item) {
            is FaqExpandedItem -> {
                // Flips the flag on the shared item object; rebinding the same position then makes
                // bind show or hide the answer and swap the icon.
                item.isExpanded = !item.isExpanded
                adapter.notifyItemChanged(position)
            }

            is FaqActionItem -> {
                item.onClick()
            }

            is FaqImageItem -> {}
        }
    }

    private fun createItemView(
        group: ViewGroup,
        viewType: Int
    ): View =
        when (viewType) {
            0 -> {
                TextView(
                    ContextThemeWrapper(
                        group.context, R.style.TextViewHelpLinks
                    )
                ).apply {
                    id = View.generateViewId()

                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        gravity = Gravity.CENTER
                    }

                    // 9 dp is converted to pixels once and used on all four sides. The text is
                    // then forced to 12 sp bold on top of the TextViewHelpLinks theme style.
                    val padding = 9.dpToPx()

                    setPadding(
                        padding,
                        padding,
                        padding,
                        padding
                    )

                    layoutParams = lp

                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    setTypeface(null, Typeface.BOLD)
                }
            }

            1 -> {
                LayoutInflater
                    .from(group.context)
                    .inflate(R.layout.item_faq, group, false)
            }

            else -> {
                ImageView(group.context)
            }
        }
}
