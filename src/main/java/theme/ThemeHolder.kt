package theme

/**
 * The theme of a code redeem page; none is loaded, so rows offer no redeem button.
 */
object ThemeHolder {
    /**
     * Always null, so readers must treat it as no theme.
     */
    val theme: Any? = null
}
