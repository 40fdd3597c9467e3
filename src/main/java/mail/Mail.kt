package mail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.text.HtmlCompat

/**
 * Opens the mail client with the letter filled in; throws when there is none.
 */
fun sendEmail(context: Context, toEmail: String?, subject: String, body: String, appLink: Any) {
    // ACTION_SENDTO with a bare mailto: lets only mail apps answer.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, HtmlCompat.fromHtml("$body<br>$appLink", HtmlCompat.FROM_HTML_MODE_LEGACY))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // This throws ActivityNotFoundException when no mail app is installed. NEW_TASK lets a context
    // that isn't an activity start it.
    context.startActivity(intent)
}
