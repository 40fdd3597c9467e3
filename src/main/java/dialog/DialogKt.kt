/*
 * Builds ImageItem lists from resource arrays and resource names, and shows DialogItem lists in a
 * dialog. createImageItems pairs each string with the drawables found by name for its 1-based
 * position. showDialog puts a SpacerItem view in a Dialog sized to 90% of the screen, and
 * showTipsDialog calls it with the default color and no image.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Window
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import com.imaylike.mncoins.R
import items.DialogItem
import items.ImageAction
import items.ImageItem
import utils.getDrawableId
import utils.getStringArray

fun createImageItems(
    @ArrayRes textId: Int,
    imageTemplateId: String,
    textMapper: ((Pair<Int, String>) -> String)?,
    action: ImageAction?
): List<ImageItem> {
    return textId.getStringArray()
        .mapIndexed { index, tip ->
            var drawableId = "$imageTemplateId${index + 1}_1".getDrawableId()
            val images = mutableListOf<Int>()
            if (drawableId != 0) {
                var i = 1
                do {
                    i++
                    images.add(drawableId)
                    drawableId = "$imageTemplateId${index + 1}_$i".getDrawableId()
                } while (drawableId != 0)
            } else {
                // If there are no numbered images, the plain name such as "tip1" is used instead,
                // and the list stays empty if that is missing too.
                images.addAll(listOf("$imageTemplateId${index.inc()}".getDrawableId()).filter { it != 0 })
            }

            val text = textMapper?.invoke(index to tip) ?: tip
            return@mapIndexed if (action != null) ImageItem(text, images, null, action) else ImageItem(text, images, null)
        }
}

fun Context.showDialog(items: List<DialogItem>, @ColorInt bgColor: Int = utils.getColor(R.color.account_tip_background_color), image: Drawable? = null) {
    val view = SpacerItem(this)

    val dialog = Dialog(this)
    val window = dialog.window ?: return
    // requestFeature has to run before setContentView, or the window throws.
    window.requestFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(view)
    window.setLayout(
        (resources.displayMetrics.widthPixels * 0.9).toInt(),
        (resources.displayMetrics.heightPixels * 0.9).toInt()
    )
    dialog.show()

    view.setCloseViewAction { dialog.dismiss() }
    view.setItems(items, bgColor, image)
}

fun showTipsDialog(context: Context, tips: List<DialogItem>) = context.showDialog(tips)
