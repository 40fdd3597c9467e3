/*
 * Shows onboarding pages in a RecyclerView, all built from the same onboarding_item_view layout.
 * onBindViewHolder picks which parts of that layout are visible based on the page type. A default
 * page shows a central image, while a tasks page replaces it with a block of four task title and
 * reward rows. The button on each page forwards its click to the page's own onClick, through a
 * handler that casts the page back to its concrete type.
 */
package payouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.ui.gone
import app.ui.visible
import app.ui.onboarding.OnboardingDefaultPage
import app.ui.onboarding.OnboardingPage
import app.ui.onboarding.OnboardingTasksPage

import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseViewHolder

class OnboardingAdapter(private val items: List<OnboardingPage>) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Every page uses one layout and no view types are declared, so a recycled view may have last
     * been bound as either page type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboarding_item_view, parent, false)

        return BaseViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = items[position]) {
            is OnboardingDefaultPage -> {
                // Views are looked up by id on every bind rather than cached in the holder.
                holder.itemView.run {
                    val topImage: ImageView = findViewById(R.id.title_background_iv)
                    val centralImage: ImageView = findViewById(R.id.central_image_iv)
                    val pageTitle: TextView = findViewById(R.id.page_title_tv)
                    val openBtn: Button = findViewById(R.id.next_btn)
                    val tasksContent: ConstraintLayout = findViewById(R.id.tasks_content_cl)

                    pageTitle.text = item.title

                    // Both the central image and the tasks block have their visibility set here
                    // and in the tasks branch, so a view recycled from a tasks page shows the
                    // image again.
                    centralImage.visible()
                    tasksContent.gone()

                    centralImage.setImageResource(item.centralImageRes)
                    topImage.setImageResource(item.topImageRes)

                    openBtn.text = item.btnText
                    openBtn.setOnClickListener { handleOpenClick(item, it) }
                }
            }

            is OnboardingTasksPage -> {
                holder.itemView.run {
                    val centralImage: ImageView = findViewById(R.id.central_image_iv)
                    val topImage: ImageView = findViewById(R.id.title_background_iv)
                    val pageTitle: TextView = findViewById(R.id.page_title_tv)
                    val nextBtn: Button = findViewById(R.id.next_btn)
                    val tasksContent: ConstraintLayout = findViewById(R.id.tasks_content_cl)

                    // Four fixed rows in the order diamond, platinum, royal, premium, each pairing
                    // a title view with its reward view.
                    val tasksPairViews = listOf(
                        findViewById<TextView>(R.id.diamond_task_title_tv) to
                            findViewById<TextView>(R.id.diamond_task_reward_tv),
                        findViewById<TextView>(R.id.platinum_task_title_tv) to
                            findViewById<TextView>(R.id.platinum_task_reward_tv),
                        findViewById<TextView>(R.id.royal_task_title_tv) to
                            findViewById<TextView>(R.id.royal_task_reward_tv),
                        findViewById<TextView>(R.id.premium_task_title_tv) to
                            findViewById<TextView>(R.id.premium_task_reward_tv)
                    )


                    pageTitle.text = item.title

                    topImage.setImageResource(item.topImageRes)
                    centralImage.gone()
                    tasksContent.visible()

                    // Row i takes entry i of tasksToRewardList, so that list needs at least four
                    // entries, and any entries past the fourth are not shown. For example, a pair
                    // "Task A" to "50" at index 0 fills the diamond title and reward.
                    tasksPairViews.forEachIndexed { i, pair ->
                        val titleToRewardPair = item.tasksToRewardList[i]

                        pair.first.text = titleToRewardPair.first
                        pair.second.text = titleToRewardPair.second
                    }

                    nextBtn.text = item.btnText
                    // The listener is replaced on each bind, so it always refers to the page
                    // currently shown in this view.
                    nextBtn.setOnClickListener { handleActionClick(item, it) }
                }
            }

            else -> Unit
        }
    }

    /**
     * Only attached to default pages, so the cast matches the page that was bound.
     */
    private fun handleOpenClick(itemData: OnboardingPage, view: View) {
        val item = itemData as OnboardingDefaultPage
        item.onClick()
    }

    /**
     * Only attached to tasks pages, so this cast likewise matches the bound page.
     */
    private fun handleActionClick(itemData: OnboardingPage, view: View) {
        val item = itemData as OnboardingTasksPage
        item.onClick()
    }
}
