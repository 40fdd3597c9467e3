/*
 * Names the string resource used as the default toast message.
 */
package tools

import com.imaylike.mncoins.R

object Constants {
    val DEFAULT_TOAST_MESSAGE = R.string.main_base_code_copied_message
}
