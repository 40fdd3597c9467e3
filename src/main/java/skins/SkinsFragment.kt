package skins

import android.view.LayoutInflater
import android.view.ViewGroup
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import databinding.SkinsBinding
import utils.getString

/**
 * The skins destination: the first commit holds no call, text or readable model for it, so it is
 * a titled screen.
 */
class SkinsFragment : BaseFragment<SkinsBinding>(R.layout.skins, R.string.main_menu_skins_title.getString()) {
    /**
     * BaseFragment builds the view with this; it must be the binding of R.layout.skins.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SkinsBinding = SkinsBinding::inflate
}
