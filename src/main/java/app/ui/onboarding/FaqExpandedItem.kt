/*
 * FAQ question-and-answer entry with a mutable isExpanded flag, false by default.
 */
package app.ui.onboarding

data class FaqExpandedItem(
    val title: String,
    val answer: String,
    var isExpanded: Boolean = false,
) : FaqItem()
