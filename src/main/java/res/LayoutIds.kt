package res

import com.imaylike.mncoins.R

/** The Monlix shell's layouts under the names that it reads. */
object LayoutIds {
    /**
     * The layout that the shell inflates for its terms dialog.
     */
    val termsDialog = R.layout.monlix_terms_dialog
}
