/*
 * Onboarding page with a title, button text, two image resources and a click callback.
 */
package app.ui.onboarding

data class OnboardingDefaultPage(
    val title: String,
    val btnText: String,
    val topImageRes: Int,
    val centralImageRes: Int,
    val onClick: () -> Unit,
) : OnboardingPage()
