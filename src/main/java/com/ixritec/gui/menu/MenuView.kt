/*
 * Vertical layout of menu items, each built from its own style resource and given equal weight so
 * the items split the height. The four fixed items are added during construction. The three
 * optional items are created and appended the first time they are made visible. After every
 * addition, a one-shot layout check finds the shortest item. If it is under 50dp, the check drops
 * the vertical margin to 4dp and switches every item to a compact style. It then applies the
 * margins to all items.
 */
package com.ixritec.gui.menu

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import app.ui.autosize.BaseLinearLayout
import app.res.ids.MenuItemView
import app.ui.applyVisibility
import com.imaylike.mncoins.R

class MenuView(
    context: Context,
    attrs: AttributeSet?
) : BaseLinearLayout(context, attrs) {

    /**
     * Lazy, but readAttributes reads all four through itemsList, so they are created and added
     * during construction.
     */
    val accountMenuItem: MenuItemView by lazy {
        createMenuItem(R.style.MenuItemAccount)
    }
    val payoutsMenuItem: MenuItemView by lazy {
        createMenuItem(R.style.MenuItemPayouts)
    }
    val chestMenuItem: MenuItemView by lazy {
        createMenuItem(R.style.MenuItemChest)
    }
    val inviteMenuItem: MenuItemView by lazy {
        createMenuItem(R.style.MenuItemInvite)
    }
    /**
     * Null until the matching set...Visible(true) call. It is never reset to null, because hiding
     * an item only changes its visibility.
     */
    var skinsMenuItem: MenuItemView? = null
    var cybersportMenuItem: MenuItemView? = null
    var blackmarketMenuItem: MenuItemView? = null

    private var horizontalMargin = 0
    private var verticalMargin = 0

    init {
        orientation = VERTICAL

        readAttributes(context, attrs)
    }

    /**
     * Passing false before the first true creates nothing. Items are appended in the order of
     * their first visible calls, so calling skins and then blackmarket puts skins above
     * blackmarket.
     */
    fun setBlackmarketVisible(visible: Boolean) {
        if (visible && blackmarketMenuItem == null) {
            blackmarketMenuItem = createMenuItem(R.style.MenuItemBlackmarket)
            addMenuItem(blackmarketMenuItem!!)
            // The new item changes every item's height, so the compact check must run again.
            observeLayout()
        }
        blackmarketMenuItem?.applyVisibility(visible)
    }

    fun setCybersportVisible(visible: Boolean) {
        if (visible && cybersportMenuItem == null) {
            cybersportMenuItem = createMenuItem(R.style.MenuItemCybersport)
            addMenuItem(cybersportMenuItem!!)
            observeLayout()
        }
        cybersportMenuItem?.applyVisibility(visible)
    }

    fun setSkinsVisible(visible: Boolean) {
        if (visible && skinsMenuItem == null) {
            skinsMenuItem = createMenuItem(R.style.MenuItemSkins)
            addMenuItem(skinsMenuItem!!)
            observeLayout()
        }
        skinsMenuItem?.applyVisibility(visible)
    }

    private fun createMenuItem(@StyleRes styleRes: Int): MenuItemView {
        val typedArray =
            context.theme.obtainStyledAttributes(styleRes, R.styleable.MenuItemView)
        return MenuItemView(context, typedArray)
    }

    /**
     * attrs may be null. In that case the values come from MenuViewDefault or from the 8dp
     * fallback.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MenuView,
            defStyleAttr,
            R.style.MenuViewDefault
        )

        // For example, at density 2.0 this gives 16px. toInt truncates any fraction.
        val defaultMargin = convertDpToPx(8f, context).toInt()
        horizontalMargin = typedArray.getDimensionPixelSize(
            R.styleable.MenuView_itemHorizontalMargin,
            defaultMargin
        )
        verticalMargin = typedArray.getDimensionPixelSize(
            R.styleable.MenuView_itemVerticalMargin,
            defaultMargin
        )

        // The optional items are still null at this point, so only the four fixed items are added,
        // in list order.
        itemsList.forEach(this::addMenuItem)
        observeLayout()
    }

    /**
     * filterNotNull drops optional items that have not been created yet. This list order is the
     * order used when adding and checking items.
     */
    val itemsList: List<MenuItemView>
        get() = listOf(
            accountMenuItem,
            payoutsMenuItem,
            chestMenuItem,
            inviteMenuItem,
            skinsMenuItem,
            cybersportMenuItem,
            blackmarketMenuItem
        ).filterNotNull()

    private fun convertDpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    private fun observeLayout() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes each observeLayout call yield exactly one
                // check.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                // For example, at density 3.0 the threshold is 150px.
                val threshold = convertDpToPx(50f, context)

                // When the smallest item is shorter than the threshold, switch all items to a compact look
                itemsList.minByOrNull { it.height }?.let {
                    // Nothing reverts the compact style or the 4dp margin, and that margin is also
                    // used for items added later.
                    if (it.height < threshold) {
                        this@MenuView.verticalMargin = convertDpToPx(4f, context).toInt()
                        itemsList.forEach { item ->
                            item.style =
                                item.style.copy(dividerSize = convertDpToPx(2f, context), compact = true)
                        }
                    }
                }

                // This runs whether or not compact mode was switched on, so every item gets the
                // current margins.
                itemsList.forEach(this@MenuView::applyMargins)
            }
        })
    }

    private fun addMenuItem(view: MenuItemView) {
        addView(view, createLayoutParams())
        applyMargins(view)
    }

    /**
     * The cast holds because addMenuItem always attaches LinearLayout.LayoutParams.
     */
    private fun applyMargins(view: MenuItemView) {
        (view.layoutParams as LinearLayout.LayoutParams).setMargins(
            horizontalMargin,
            verticalMargin,
            horizontalMargin,
            verticalMargin
        )
    }

    /**
     * With equal weight 1 for every item, the items share the layout's height evenly.
     */
    private fun createLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            weight = 1f
        }
    }
}
