package items

import layout.MarginsData

/**
 * A row of an item dialog: its kind (title, subtitle, bullet, image, separator or link) and text.
 */
open class DialogItem(val type: String, open var content: String?) {
    /**
     * setItems tells apart only these types. Any other type shows as a plain text row.
     */
    companion object {
        const val TITLE = "title"
        const val SUBTITLE = "subtitle"
        const val BULLET = "bullet"
        const val IMAGE = "image"
        const val SEPARATOR = "separator"
        const val LINK = "link"
    }
}

/**
 * What a tap on one of an image row's pictures does.
 */
fun interface ImageAction {
    fun onImageClick(imageId: Int)
}

/**
 * A text with pictures under it.
 */
class ImageItem(text: String, val images: List<Int>, val margins: MarginsData?, val action: ImageAction? = null) :
    DialogItem(IMAGE, text)
