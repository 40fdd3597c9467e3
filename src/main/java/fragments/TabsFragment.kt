/*
 * Shows the campaign tabs as a pager and a tab strip. Both follow the order array passed as the
 * SORTED_FRAGMENTS argument: OfferTabAdapter receives it to pick each page, and the same array
 * picks each tab's title from the monlix_tabs string array.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.history.OfferTabAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.imaylike.mncoins.R

/** The shell's start: the campaign tabs in the order that SORTED_FRAGMENTS gives. */
class TabsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.monlix_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments or the array are missing, the order is empty instead of causing a
        // crash.
        val order = arguments?.getIntArray("SORTED_FRAGMENTS") ?: intArrayOf()
        val pager = view.findViewById<ViewPager2>(R.id.tabsPager)
        // The adapter needs the host as an AppCompatActivity, so the cast throws if the fragment
        // sits in any other activity.
        pager.adapter = OfferTabAdapter(requireActivity() as AppCompatActivity).apply { setFragmentOrder(order) }
        val titles = resources.getStringArray(R.array.monlix_tabs)
        // A title is looked up by the tab's entry in order, not by its position. With order [2,
        // 0], tab 0 reads titles[2] and tab 1 reads titles[0]. An entry past the end of the array
        // throws.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabs), pager) { tab, i -> tab.text = titles[order[i]] }.attach()
    }
}
