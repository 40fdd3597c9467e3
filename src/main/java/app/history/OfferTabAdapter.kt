/*
 * Serves pager pages in an order the caller chooses: position i reads fragmentOrder[i], looks up
 * that key's prebuilt fragment, and builds a fresh instance of its class. setFragmentOrder must
 * run before the pager asks for a count or a page, because both assert that the order is set.
 */
package app.history

import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.offers.ActiveOffersFragment
import app.offers.AllOffersFragment
import app.offers.CompletedOffersFragment

class OfferTabAdapter(activity: AppCompatActivity?) : FragmentStateAdapter(activity!!) {
    private val fragmentMap: ArrayMap<Int, Fragment>
    private var fragmentOrder: IntArray? = null

    init {
        // Keys 0 to 2 are the only valid entries in the order array; any other value fails
        // createFragment's assertion.
        fragmentMap = arrayMapOf(
            1 to ActiveOffersFragment(),
            2 to CompletedOffersFragment(),
            0 to AllOffersFragment()
        )
    }

    override fun getItemCount(): Int = fragmentOrder!!.size

    fun setFragmentOrder(defaultFragmentSort: IntArray) {
        this.fragmentOrder = defaultFragmentSort
    }

    /**
     * Returns a new fragment of the prebuilt instance's class each time, as the pager needs.
     */
    override fun createFragment(i: Int): Fragment {
        return fragmentMap[fragmentOrder!![i]]!!.javaClass.getConstructor().newInstance()
    }
}
