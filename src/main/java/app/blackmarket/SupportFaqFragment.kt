/*
 * Builds the support FAQ screen as a vertical list of expandable question-and-answer entries
 * followed by three navigation rows. Questions and answers come from two parallel string arrays,
 * and StreamManager state decides which extra entries are added to both lists in matching order
 * before they are paired by index into FaqExpandedItem objects. onCreate registers the shared
 * content callbacks and styles the action bar, and onViewCreated passes the finished list to a
 * FaqAdapter.
 */
package app.blackmarket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.localization2.AppUtils.runWhenOnline
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import config.ScreenConfigs
import app.databinding.FaqBinding
import app.localization.LocalizedStrings
import app.localization.StreamManager
import app.ui.onboarding.FaqActionItem
import app.ui.onboarding.FaqExpandedItem
import app.ui.onboarding.FaqItem
import payouts.FaqAdapter
import utils.getString
import utils.getStringArray

class SupportFaqFragment : BaseFragment<FaqBinding>(
    R.layout.faq,
    R.string.support_faq_title.getString()
) {

    /**
     * Each question is paired with the answer at the same index, so every insertion into one list
     * has a matching insertion into the other.
     */
    fun buildFaqItems(): List<FaqItem> {
        val result = mutableListOf<FaqItem>()
        val questions = R.array.support_faq_questions.getStringArray().toMutableList()
        val stream = StreamManager
        if (stream.currentConfig != null) {
            // The reward question is prepended after this one, so with a config set the list
            // starts with the reward question, then the code question, then the resource
            // questions.
            questions.add(0, LocalizedStrings.supportCodeNotReceived())
        }
        val strings = LocalizedStrings
        questions.add(0, strings.supportDidntGetReward())
        val answers = R.array.support_faq_answers.getStringArray().toMutableList()
        // The fifth answer carries a placeholder for a Markdown link to the Google Play help page
        val link = "https://support.google.com/googleplay/answer/9037938"
        // Index 4 is read before anything is prepended, so it always refers to the fifth entry of
        // the resource array.
        answers[4] = String.format(answers[4], "[$link]($link)")
        if (stream.currentConfig != null) {
            answers.add(0, R.string.support_didnt_get_code_message.getString())
        }
        answers.add(0, strings.supportDidntGetCoinsMessage())
        val privonorRate = stream.exchangeRate
        if (privonorRate != null) {
            questions.add(strings.privonorHowMuchCouldGetQuestion())
            answers.add(strings.privonorWarningMessage(privonorRate))
        }
        // Each question takes the answer at its own index, so the answers list must be at least as
        // long as the questions list.
        result.addAll(questions.mapIndexed { i, q ->
            FaqExpandedItem(q, answers[i])
        })
        result.add(
            FaqActionItem(R.string.main_base_user_agreement_label) {
                // The agreement and privacy pages open only when the device is online, while the
                // help entry below navigates directly.
                runWhenOnline {
                    findNavController().navigate(R.id.nav_user_agreement)
                }
            }
        )
        result.add(
            FaqActionItem(R.string.main_base_privacy_policy_label) {
                runWhenOnline {
                    findNavController().navigate(R.id.nav_privacy)
                }
            }
        )
        result.add(
            FaqActionItem(R.string.main_menu_help_title) {
                findNavController().navigate(R.id.nav_support)
            }
        )
        return result
    }

    override fun FaqBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        faqRecyclerView.layoutManager = LinearLayoutManager(context)
        faqRecyclerView.adapter = FaqAdapter(buildFaqItems())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewCreatedCallbacks.addAll(ScreenConfigs.contentConfigs)
        (activity as AppCompatActivity).supportActionBar?.let {
            applyActionBarConfig(it)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FaqBinding =
        { inflater, parent, attach -> FaqBinding.inflate(inflater, parent, attach) }

    companion object {

        fun create(): SupportFaqFragment {
            return SupportFaqFragment()
        }
    }
}
