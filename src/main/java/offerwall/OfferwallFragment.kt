/*
 * Lists the offerwall providers that OfferProviderManager reports as available, one button for
 * each, and shows an empty-state text when there are none. The fragment registers as a state
 * listener between onStart and onStop. It rebuilds the whole list whenever a provider's logged-in
 * or loading state changes and after each button tap.
 */
package offerwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.auth.provider.LoginProvider
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseFragment
import databinding.OfferwallBinding
import offerwall.providers.OfferProviderManager
import utils.getString

/**
 * The offerwalls that the profile enables: one button for each available provider, which opens
 * its wall.
 */
class OfferwallFragment : BaseFragment<OfferwallBinding>(R.layout.offerwall, R.string.offerwalls_title.getString()),
    LoginProvider.StateListener {
    /**
     * The manager is read again on each access, and the !! throws if getInstance returns null.
     */
    private val manager get() = OfferProviderManager.getInstance()!!

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> OfferwallBinding = OfferwallBinding::inflate

    override fun OfferwallBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        showProviders()
    }

    override fun onStart() {
        super.onStart()
        // Listening only from onStart to onStop means state callbacks reach this fragment only
        // while it is started.
        manager.addStateListener(this)
    }

    override fun onStop() {
        // The listener is removed before super.onStop, so no callback arrives while the fragment
        // is stopping.
        manager.removeStateListener(this)
        super.onStop()
    }

    override fun onLoggedInChanged(provider: LoginProvider, value: Boolean) = showProviders()

    override fun onLoadingChanged(provider: LoginProvider, value: Boolean) = showProviders()

    override fun onFinished(provider: LoginProvider, interactive: Boolean) {}

    private fun showProviders() {
        // Callbacks can arrive when there is no view. Returning early keeps the binding from being
        // touched then.
        if (view == null) return
        binding.offerwallList.removeAllViews()
        val providers = manager.availableProviders
        // The empty text and the buttons come from the same providers list, so the text shows
        // exactly when no button is added.
        binding.offerwallEmptyTv.visibility = if (providers.isEmpty()) View.VISIBLE else View.GONE
        providers.forEach { provider ->
            binding.offerwallList.addView(Button(requireContext()).apply {
                text = provider.prettyName
                setOnClickListener {
                    // After asking the provider to handle the tap, the list is redrawn so that it
                    // shows any change in which providers are available.
                    provider.canHandle(requireActivity())
                    showProviders()
                }
            })
        }
    }

    companion object {
        fun newInstance() = OfferwallFragment()
    }
}
