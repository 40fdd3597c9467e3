/*
 * Builds the body of an item dialog: a scrolling column of rows above a fixed OK button that runs
 * a caller-supplied action. setItems clears and refills the rows on every call, choosing one view
 * kind per DialogItem, and textRow styles the text-based rows by item type.
 */
package dialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.util.Linkify
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.imaylike.mncoins.R
import items.DialogItem
import items.ImageItem
import utils.getColor
import utils.getDrawableId

/**
 * The content of an item dialog: a close button, an optional picture, and a row for each item,
 * drawn after its kind.
 */
class SpacerItem(context: Context) : LinearLayout(context) {
    private val close = Button(context).apply { setText(android.R.string.ok) }
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        // Height 0 with weight 1 lets the scroll area take only the space left over, so the close
        // button added next stays visible under long content.
        addView(ScrollView(context).apply { addView(rows) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(close)
    }

    fun setCloseViewAction(action: () -> Unit) = close.setOnClickListener { action() }

    fun setItems(items: List<DialogItem>, @ColorInt bgColor: Int, image: Drawable?) {
        setBackgroundColor(bgColor)
        // Clearing first makes each call replace the earlier content instead of appending to it.
        rows.removeAllViews()
        image?.let { rows.addView(ImageView(context).apply { setImageDrawable(it) }) }
        items.forEach { item ->
            when {
                // Checked before the ImageItem case, so an ImageItem typed SEPARATOR is drawn only
                // as a 2-pixel gray line.
                item.type == DialogItem.SEPARATOR -> rows.addView(View(context).apply { setBackgroundColor(getColor(R.color.gray)) },
                    LayoutParams(LayoutParams.MATCH_PARENT, 2))
                item is ImageItem -> {
                    rows.addView(textRow(item))
                    // Each resource id gets its own view; a click passes that id to the item's
                    // action, if any, and the optional margins apply to every image.
                    item.images.forEach { id ->
                        rows.addView(ImageView(context).apply {
                            setImageResource(id)
                            setOnClickListener { item.action?.onImageClick(id) }
                        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                            item.margins?.let { setMargins(it.start, it.top, it.end, it.bottom) }
                        })
                    }
                }
                // A null content becomes an empty string before it is resolved by getDrawableId.
                item.type == DialogItem.IMAGE -> rows.addView(ImageView(context).apply { setImageResource(item.content.orEmpty().getDrawableId()) })
                else -> rows.addView(textRow(item))
            }
        }
    }

    private fun textRow(item: DialogItem) = TextView(context).apply {
        setTextColor(getColor(R.color.text_main_color))
        // BULLET rows get a bullet prefix, so content "Fast" shows as "• Fast".
        text = if (item.type == DialogItem.BULLET) "• ${item.content}" else item.content
        if (item.type == DialogItem.TITLE || item.type == DialogItem.SUBTITLE) setTypeface(null, Typeface.BOLD)
        if (item.type == DialogItem.LINK) Linkify.addLinks(this, Linkify.WEB_URLS)
    }
}
