/*
 * Shows a paged, filterable list of transactions with a themed header, body and detail area.
 * onCreateView opens the preferences, inflates the binding and gets a TransactionViewModel from
 * the nested factory. When a stored global config string exists, it also parses that string into
 * AppConfig and applies the matching OfferConfig theme to the views. onViewCreated then attaches a
 * scroll listener that requests further pages and a spinner whose selection resets, filters and
 * refetches the list. It also adds observers that either build a new adapter or update the current
 * one, and that copy the loading and last-page flags which the scroll listener checks.
 */
package com.sysalin.ui.fragments

import com.imaylike.mncoins.R
import databinding.FragmentTransactionBinding
import utils.EndlessScrollListener
import prefs.PreferencesHelper
import prefs.OfferConfig
import prefs.AppServiceLocator
import utils.Units
import app.history.TransactionAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.sysalin.ui.activities.MainActivity
import app.config2.AppConfig
import data.ConfigStore
import viewmodels.TransactionViewModel
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class TransactionFragment : Fragment() {

    private lateinit var viewModel: TransactionViewModel
    /**
     * Nullable so it can be cleared in onDestroyView, letting the fragment outlive its views
     * without holding them.
     */
    private var binding: FragmentTransactionBinding? = null
    private lateinit var prefs: SharedPreferences

    /**
     * Written only by the LiveData observers in observeViewModel and read only by
     * PagingScrollListener to decide whether another page may be requested.
     */
    private var isLoading = false
    private var isLastPage = false

    /**
     * appConfig is set by loadConfig and themeConfig by applyTheme; setupSpinner and the
     * first-page adapter read both with !!, so they must be set before onViewCreated runs.
     */
    private var appConfig: AppConfig? = null
    private var themeConfig: OfferConfig? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        prefs = PreferencesHelper.sharedPreferences(context as MainActivity, "MONLIX_SHARED_PREFERENCES")

        binding = FragmentTransactionBinding.inflate(inflater, container, false)
        // Lets data-bound LiveData expressions in the layout follow the view lifecycle rather than
        // the fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner

        val configStore = PreferencesHelper.configStore(prefs)
        val factory = ViewModelFactory(configStore, this)
        // The provider is scoped to this fragment, so the factory runs only when no
        // TransactionViewModel exists yet for this fragment's store.
        viewModel = ViewModelProvider(this, factory)[TransactionViewModel::class.java]
        binding!!.viewModel = viewModel

        // The default of "" means a missing key and a stored empty string both skip config loading
        // and theming.
        var appConfigJson = prefs.getString("MONLIX_APP_GLOBAL_CONFIG", "")

        if(appConfigJson != "") {
            loadConfig()
            applyTheme()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupSpinner reads themeConfig, so this order relies on applyTheme having run in
        // onCreateView.
        setupRecyclerView()
        setupSpinner()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        // Spacing decoration is added only while a context is available; without it items are
        // drawn with no extra gap.
        val spacing = getContext()?.resources?.getDimensionPixelSize(R.dimen.spacing)
        if (spacing != null) {
            val space = Units.SpacingDecoration(spacing)
            binding?.recyclerView?.addItemDecoration(space)
        }

        // The RecyclerView must already have a layout manager, and it must be a
        // LinearLayoutManager, because PagingScrollListener casts it.
        binding?.recyclerView?.addOnScrollListener(PagingScrollListener(this, binding!!.recyclerView.layoutManager!!))
    }

    private fun setupSpinner() {
        // Rows use the theme's spinner item layout, and the labels come from
        // AppServiceLocator.filterLabels().
        binding?.spinner?.adapter = ArrayAdapter(
            requireContext(),
            themeConfig!!.spinner().itemLayoutRes(),
            AppServiceLocator.filterLabels()
        )

        binding?.spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The filter value is the displayed label text at the chosen position, not its
                // index.
                val selected = adapterView.getItemAtPosition(position).toString()
                // Resetting before setFilter and fetch makes the new filter start from the first
                // page rather than continuing the old paging state.
                viewModel.reset()
                viewModel.setFilter(selected)
                viewModel.fetch()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun observeViewModel() {
        viewModel.items().observe(viewLifecycleOwner) { transactions ->
            var adapter: TransactionAdapter? = null

            // A page token other than "0" means a later page, so the existing adapter is updated
            // in place; the token "0" is the first page and a new adapter is built from the
            // current theme and app config.
            if(viewModel.pageInfo().nextToken() != "0") {
                adapter = binding?.recyclerView?.adapter as TransactionAdapter
                adapter?.setItems(transactions)
            }
            else {
                binding?.recyclerView?.adapter = TransactionAdapter(transactions, themeConfig!!, appConfig!!)
            }
        }

        // Mirrors the view model's loading flag, so the scroll listener does not request another
        // page while one is in flight.
        viewModel.loadingState().observe(viewLifecycleOwner) { loading ->
            isLoading = loading
        }

        // Once true, the scroll listener stops calling loadMore until the view model reports
        // otherwise.
        viewModel.lastPageState().observe(viewLifecycleOwner) { isLast ->
            isLastPage = isLast
        }
    }

    private fun loadConfig() {
        // Called only after a non-empty string was found, and Gson maps its JSON fields onto
        // AppConfig.
        appConfig = Gson().fromJson(prefs.getString("MONLIX_APP_GLOBAL_CONFIG", ""), AppConfig::class.java)
    }

    private fun applyTheme() {
        appConfig?.let {
            // The theme is looked up by the name in appConfig.theme; the !! throws if no theme is
            // registered under that name.
            themeConfig = AppServiceLocator.themes().get(appConfig!!.theme)!!

            //icon
            binding?.let {
                Glide.with(this)
                    .load(context?.let { it1 -> ContextCompat.getDrawable(it1, themeConfig!!.iconRes()) })
                    .into(it.icon)
            }

            // header
            binding?.let {
                Glide.with(this)
                    .load(ContextCompat.getDrawable(requireContext(), themeConfig!!.header().iconRes()))
                    .into(it.headerIcon)
            }

            // Header background, gravity and title styling all come from the theme's header
            // section.
            binding!!.header.background = ContextCompat.getDrawable(requireContext(), themeConfig!!.header().backgroundRes())

            binding!!.header.gravity = themeConfig!!.header().gravity()


            binding!!.titleText.typeface = ResourcesCompat.getFont(requireContext(), themeConfig!!.header().titleFontRes())
            binding!!.titleText.textSize = Units.sp(resources, themeConfig!!.header().titleTextSizeRes())

            binding!!.titleText.setTextColor(ContextCompat.getColor(requireContext(), themeConfig!!.header().titleTextColorRes()))
            if(themeConfig!!.header().allCaps())
                // Uppercases whatever title text is already set, once, using Locale.ROOT so the
                // result does not depend on the device locale; for example, "History" becomes
                // "HISTORY".
                binding!!.titleText.text =  binding!!.titleText.text.toString().uppercase(Locale.ROOT)
            // subtitle

            binding!!.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), themeConfig!!.header().subtitleTextColorRes()))
            binding!!.subtitleText.typeface = ResourcesCompat.getFont(requireContext(), themeConfig!!.header().subtitleFontRes())

            binding!!.primaryText.typeface = ResourcesCompat.getFont(requireContext(), themeConfig!!.body().primaryFontRes())
            binding!!.primaryText.textSize = Units.sp(resources, themeConfig!!.body().primaryTextSizeRes())
            binding!!.primaryText.setTextColor(ContextCompat.getColor(requireContext(), themeConfig!!.body().primaryTextColorRes()))

            binding!!.secondaryText.typeface = ResourcesCompat.getFont(requireContext(), themeConfig!!.body().secondaryFontRes())
            binding!!.secondaryText.textSize = Units.sp(resources, themeConfig!!.body().secondaryTextSizeRes())
            binding!!.secondaryText.setTextColor(ContextCompat.getColor(requireContext(), themeConfig!!.body().secondaryTextColorRes()))

            // spinner popup
            binding!!.spinner.setPopupBackgroundDrawable(ContextCompat.getDrawable(binding!!.spinner.context, themeConfig!!.spinner().popupBackgroundRes()))

            // spinner icon
            Glide.with(binding!!.spinnerIcon.context)
                .load(ContextCompat.getDrawable(binding!!.spinnerIcon.context, themeConfig!!.spinner().iconRes()))
                .into(binding!!.spinnerIcon)

            binding!!.labelText.typeface = ResourcesCompat.getFont(requireContext(), themeConfig!!.detail().labelFontRes())
            binding!!.labelText.setTextColor(ContextCompat.getColor(requireContext(), themeConfig!!.detail().labelColorRes()))

            binding!!.valueText.typeface = ResourcesCompat.getFont(requireContext(), themeConfig!!.detail().valueFontRes())
            binding!!.valueText.setTextColor(ContextCompat.getColor(requireContext(), themeConfig!!.detail().valueColorRes()))
            // color
            if(themeConfig!!.detail().dividerColorRes() != null)
               // Divider colour is changed only when the theme supplies one; otherwise the
               // layout's own colour stays.
               binding!!.divider.setBackgroundColor(ContextCompat.getColor(requireContext(), themeConfig!!.detail().dividerColorRes()!!))
            // height
            if(themeConfig!!.detail().dividerHeightRes() != null) {
                // The cast requires the divider's parent to be a LinearLayout; the params are
                // reassigned so the new height is applied.
                val params = binding!!.divider.layoutParams as LinearLayout.LayoutParams
                // The theme gives a dimension resource, which is converted to pixels here, as with
                // the spacing decoration.
                params.height = resources.getDimensionPixelSize(themeConfig!!.detail().dividerHeightRes()!!)
                binding!!.divider.layoutParams = params
            }
             if(themeConfig!!.body().paddingTopRes() != null)
                 // Only the top padding is set, and left, right and bottom are set to zero.
                 binding!!.primaryText.setPadding(0, resources.getDimensionPixelSize(themeConfig!!.body().paddingTopRes()!!), 0, 0)
        }
    }

    /**
     * Reads the fragment's flags directly, so paging decisions follow the latest values pushed by
     * the view model observers.
     */
    private class PagingScrollListener(private val fragment: TransactionFragment, layoutManager: RecyclerView.LayoutManager) :
        EndlessScrollListener(layoutManager as LinearLayoutManager) {

        override fun isLoading(): Boolean {
            return fragment.isLoading
        }

        override fun isLastPage(): Boolean {
            return fragment.isLastPage
        }

        override fun loadMore() {
            // Each trigger asks the view model for the next page, and the items observer then
            // updates the existing adapter.
            fragment.viewModel.loadNextPage()
        }
    }

    private class ViewModelFactory(private val configStore: ConfigStore,private val fragment: TransactionFragment) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            // Ignores the requested class and always builds a TransactionViewModel from the config
            // store and the activity's application.
            return TransactionViewModel(configStore,fragment.requireActivity().application) as T
        }
    }


}
