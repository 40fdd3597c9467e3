package blackmarket

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.localization2.MainUtil
import com.imaylike.mncoins.R
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto
import java.util.Date
import utils.dpToPx
import utils.formatString
import utils.getColor

/**
 * One rolled card of the blackmarket tops: what it held, what it cost, its chance and when it was
 * rolled, in the winners' or the losers' colour.
 */
class BlackmarketTopItemView(context: Context) : LinearLayout(context) {
    private val card = ImageView(context)
    private val text = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(card, LayoutParams(40.dpToPx(), 56.dpToPx()))
        addView(text)
    }

    /**
     * Each call sets the image, colour and text, so a reused view fully takes the new item.
     */
    fun bind(item: BlackmarketTopItemDto, lucky: Boolean) {
        card.setImageResource(if (lucky) R.drawable.blackmarket_win_default else R.drawable.blackmarket_lose_card)
        text.setTextColor((if (lucky) R.color.blackmarket_lucky_label_color else R.color.blackmarket_unlucky_label_color).getColor())
        // A null balance shows as 0. chance is a fraction cut to a whole percent, so 0.257 shows
        // 25. createTime is epoch milliseconds.
        text.text = R.string.blackmarket_top_item_text.formatString("%.0f".format(item.balance ?: 0.0), "%.0f".format(item.cost),
            (item.chance * 100).toInt(), MainUtil.dateFormat.format(Date(item.createTime)))
    }
}
