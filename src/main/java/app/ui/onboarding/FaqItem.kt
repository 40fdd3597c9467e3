/*
 * Sealed root shared by the action, expanded and image FAQ entries.
 */
package app.ui.onboarding

sealed class FaqItem {

}
