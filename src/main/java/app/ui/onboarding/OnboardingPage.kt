/*
 * Sealed root for onboarding page variants, the default and tasks pages.
 */
package app.ui.onboarding

sealed class OnboardingPage
