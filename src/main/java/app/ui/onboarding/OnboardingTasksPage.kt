/*
 * Onboarding page that lists task and reward string pairs below a title and button.
 */
package app.ui.onboarding

data class OnboardingTasksPage(
    val title: String,
    val btnText: String,
    val topImageRes: Int,
    val tasksToRewardList: List<Pair<String, String>>,
    val onClick: () -> Unit,
) : OnboardingPage()
