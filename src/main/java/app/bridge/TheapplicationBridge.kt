package app.bridge

/**
 * Flags that this build of the app is made with.
 */
object TheapplicationBridge {
    /**
     * These are nullable, though each is fixed here and never null.
     */
    val updateRequired: Boolean? = false
    val offerwallEnabledFlag: Boolean? = true
    val agreementEnabledFlag: Boolean? = true
}
