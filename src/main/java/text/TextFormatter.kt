package text

import android.text.Spanned
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Turns the server's and the resources' HTML markup into styled text.
 */
object TextFormatter {
    /**
     * Legacy mode puts two newlines between block elements such as paragraphs.
     */
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * format and setText give the same result as fromHtml.
     */
    fun format(text: String): Spanned = fromHtml(text)

    fun setText(text: String, view: TextView) {
        view.text = fromHtml(text)
    }
}
