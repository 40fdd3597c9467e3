/*
 * Onboarding FAQ entry pairing a text resource id with a click callback.
 */
package app.ui.onboarding

data class FaqActionItem(
    val textId: Int,
    val onClick: () -> Unit,
) : FaqItem()
