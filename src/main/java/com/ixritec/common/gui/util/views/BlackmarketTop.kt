/*
 * Vertical list of numbered ranking rows, each holding a BlackmarketTopItemView, followed by a
 * "show more" button while items remain hidden. Every change goes through rebuild, which removes
 * all children, recreates up to visibleCount rows, appends the button if needed and then binds
 * items to rows by position. The lucky flag chooses the accent color for the place labels and the
 * button tint, and it is passed on to each row's bind call. The view builds itself in init from
 * ten default items, so it shows five rows and a button before setTopItems is called.
 */
package com.ixritec.common.gui.util.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import blackmarket.BlackmarketTopItemView
import com.imaylike.mncoins.R
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto
import java.util.Date
import app.ui.setBackgroundTint
import utils.dpToPx
import utils.formatString
import utils.getColor
import view.childViews

class BlackmarketTop(context: Context?, attrs: AttributeSet?): LinearLayout(context, attrs) {
    /**
     * Ten items built by createDefaultItem are what the view shows until setTopItems replaces the
     * list.
     */
    private var topItems: List<BlackmarketTopItemDto> = List(10) { createDefaultItem() }
    /**
     * Number of rows currently shown. It grows by pageSize per click and is capped at
     * topItems.size, and setTopItems does not reset it.
     */
    private var visibleCount = 5
    private val pageSize = 5
    private var lucky: Boolean = false

    private fun getAccentColor(): Int {
        return if(lucky) R.color.blackmarket_lucky_label_color else R.color.blackmarket_unlucky_label_color
    }

    /**
     * Builds one RelativeLayout row: item widget, place label and a 1dp separator. The ids are
     * generated before any view exists, so the layout rules can refer to siblings that have not
     * been created yet. The index is the 1-based place shown in the label.
     */
    private fun createRowView(index: Int): View {
        val widgetId = View.generateViewId()
        val labelId = View.generateViewId()
        val separatorId = View.generateViewId()

        fun getWidgetContainer(): BlackmarketTopItemView {
            fun createWidget(): BlackmarketTopItemView {
                fun createWidgetContainerLayoutParams(): RelativeLayout.LayoutParams {
                    return RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        it.addRule(RelativeLayout.ALIGN_PARENT_END)
                        // RelativeLayout resolves horizontal and vertical rules separately, so
                        // this horizontal rule and the label's vertical alignment to the widget do
                        // not form a cycle.
                        it.addRule(RelativeLayout.RIGHT_OF, labelId)
                        it.setMargins(8.dpToPx(), 0, 0, 0)
                    }
                }
                return BlackmarketTopItemView(context).also {
                    it.id = widgetId
                    it.layoutParams = createWidgetContainerLayoutParams()
                }
            }
            return createWidget()
        }

        fun getPlaceLabel(): TextView {

            fun createPlaceLabelLayoutParams(): RelativeLayout.LayoutParams {
                return RelativeLayout.LayoutParams(40.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT).also {
                    // Aligning both edges to the widget makes the label exactly as tall as the
                    // widget, and CENTER_VERTICAL then centers the number against it.
                    it.addRule(RelativeLayout.ALIGN_TOP, widgetId)
                    it.addRule(RelativeLayout.ALIGN_BOTTOM, widgetId)
                    it.addRule(RelativeLayout.ALIGN_PARENT_START)
                    it.setMargins(8.dpToPx(), 0, 0, 0)
                }
            }

            return TextView(context).also {
                it.id = labelId
                it.gravity = Gravity.CENTER_VERTICAL
                it.layoutParams = createPlaceLabelLayoutParams()
            }.apply {
                text = "$index."
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTextColor(getAccentColor().getColor())
                setTypeface(null, Typeface.BOLD)
            }
        }

        fun getSeparator(): View {
            fun createSeparatorLayoutParams(): RelativeLayout.LayoutParams {
                return RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPx()).also {
                    // The separator hangs below the widget, and its bottom margin spaces this row
                    // from the next one.
                    it.addRule(RelativeLayout.BELOW, widgetId)
                    it.setMargins(0, 0, 0, 8.dpToPx())
                }
            }
            return View(context).also {
                it.id = separatorId
                it.layoutParams = createSeparatorLayoutParams()
            }.apply {
                setBackgroundColor(R.color.gray.getColor())
            }
        }

        fun createRowContainer(): RelativeLayout {
            fun createLayoutParams(): LayoutParams {
                return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            return RelativeLayout(context).also {
                it.layoutParams = createLayoutParams()
                // The widget is added first. bindItems finds it as the first
                // BlackmarketTopItemView among the row's children.
                for(child in listOf(getWidgetContainer(), getPlaceLabel(), getSeparator())) {
                    it.addView(child)
                }
            }
        }

        return createRowContainer()
    }

    /**
     * Row count is min(visibleCount, topItems.size), e.g. visibleCount 5 with 3 items gives 3 rows
     * and no button. rebuild also runs from the button's click handler, so it must clear old
     * children before adding new ones.
     */
    private fun rebuild() {
        fun rebuildRows() {
            if(childCount != 0) {
                removeAllViews()
            }

            // No more rows than items are created.
            for(i in 0 until minOf(visibleCount, topItems.size)) {
                addView(createRowView(i + 1))
            }
        }

        fun createShowMoreButton(): Button {
            fun onShowMoreClicked(v: View) {
                // The cap stops visibleCount from going past the list, e.g. 12 items with 10
                // visible gives 12 rather than 15, which then hides the button.
                if(visibleCount + pageSize > topItems.size) {
                    visibleCount = topItems.size
                }
                else visibleCount += pageSize
                rebuild()
            }
            return Button(context).also {
                it.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { it.gravity = Gravity.CENTER }
                it.isAllCaps = true
                it.setBackgroundTint(getAccentColor().getColor())
                it.setTextColor(R.color.blackmarket_button_text_color.getColor())
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                it.text = R.string.blackmarket_top_show_more.formatString()
                it.setOnClickListener(::onShowMoreClicked)
            }
        }

        fun appendShowMoreButton() {
            // The button disappears once every item is visible.
            if(visibleCount < topItems.size) {
                addView(createShowMoreButton())
            }
        }

        // bindItems must run after the rows exist, because it walks the children that rebuildRows
        // and appendShowMoreButton have just added.
        orientation = LinearLayout.VERTICAL
        rebuildRows()
        appendShowMoreButton()
        bindItems()
    }

    /**
     * Only RelativeLayout children count as rows, so the trailing Button is skipped. The n-th row
     * gets topItems[n], and getOrNull leaves a row unbound if the list is shorter.
     */
    private fun bindItems() {
        if(childCount == 0) return
        // Получить вьюхи строк
        childViews()
                .mapNotNull { it as? RelativeLayout }
                .mapNotNull { row -> row.children.firstOrNull { it is BlackmarketTopItemView } }
                .mapNotNull { it as? BlackmarketTopItemView }
                .forEachIndexed { index, anchor ->
                    topItems.getOrNull(index)?.let { anchor.bind(it, lucky) }
                }
    }

    /**
     * The whole view is rebuilt, so a change of lucky also recolors the labels and the button.
     * visibleCount carries over, e.g. 10 visible with a new 3-item list shows 3 rows.
     */
    fun setTopItems(topItems: List<BlackmarketTopItemDto>, lucky: Boolean) {
        this.topItems = topItems
        this.lucky = lucky
        rebuild()
    }

    init {
        rebuild()
    }

    companion object {
        /**
         * Fixed default values with the current time as the timestamp.
         */
        private fun createDefaultItem() = BlackmarketTopItemDto(
                null,
                100.0,
                1000.0,
                0.1,
                null,
                Date().time
        )
    }
}
