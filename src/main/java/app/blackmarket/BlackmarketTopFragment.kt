/*
 * Shows a black-market top list that is handed over when the fragment is created. newInstance
 * drops null items and stores the list and the showAll flag in the arguments, and onCreate reads
 * them back. onViewCreated then shows either the full list with a show-less button or the partial
 * list with a show-more button. Pull-to-refresh is switched off and the empty state is hidden.
 */
package app.blackmarket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.BlackmarketTopBinding
import app.ui.gone
import app.ui.visible
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto
import utils.getFormattedString

class BlackmarketTopFragment : BaseFragment<BlackmarketTopBinding>(
    R.layout.blackmarket_top,
    getFormattedString(R.string.main_menu_blackmarket_title)
) {
    private lateinit var top: List<BlackmarketTopItemDto>
    /**
     * Overwritten in onCreate from the arguments; this default holds only before that runs.
     */
    private var showAll: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the fragment across configuration changes, so top and showAll survive without
        // being read again.
        retainInstance = true
        // Read from the arguments, so a fragment rebuilt after process death has them too.
        @Suppress("UNCHECKED_CAST")
        top = requireArguments().getSerializable("top") as List<BlackmarketTopItemDto>
        showAll = requireArguments().getBoolean("showAll")
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BlackmarketTopBinding =
            BlackmarketTopBinding::inflate

    override fun BlackmarketTopBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Refresh is turned off because the list is fixed at creation and nothing here reloads it.
        binding.swipeRefresh.run {
            isEnabled = false
            isRefreshing = false
        }

        binding.emptyStateView.gone()
        binding.contentView.visible()
        binding.footerView.visible()

        if (showAll) {
            binding.showMoreButton.gone()

            binding.showLessButton.visible()
            binding.topPartialView.gone()
            binding.topAllView.setTopItems(top, showAll)
        } else {
            binding.showLessButton.gone()

            binding.showMoreButton.visible()
            binding.topAllView.gone()
            binding.topPartialView.setTopItems(top, showAll)
        }
    }

    companion object {
        fun newInstance(top: List<BlackmarketTopItemDto?>, showAll: Boolean): BlackmarketTopFragment {
            return BlackmarketTopFragment().apply {
                arguments = Bundle().apply {
                    // ArrayList is Serializable, so the filtered list fits into the bundle, and
                    // onCreate casts it back to a List.
                    putSerializable("top", ArrayList(top.filterNotNull()))
                    putBoolean("showAll", showAll)
                }
            }
        }
    }
}
