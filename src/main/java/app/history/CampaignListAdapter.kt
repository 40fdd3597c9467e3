/*
 * Shows campaign offers in a RecyclerView, with a single header row at position 0 and one row per
 * entry of filteredCampaigns after it. The header's platform spinner and sort sheet change the
 * platform, sort filter and page offset. They then call reloadCampaigns, which passes those three
 * values to fragmentInstance.loadCampaigns. Results are fed back in through setCampaigns, which
 * replaces the list, or addCampaigns, which appends to it. Every offer row reads filteredCampaigns
 * at position minus one to account for the header.
 */
package app.history

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.imaylike.mncoins.R
import com.sysalin.ui.activities.OfferDetailsActivity
import com.sysalin.ui.activities.SearchOffersActivity
import com.sysalin.ui.components.squareprogressbar.SquareProgressView
import app.core.ViewFactory
import app.core.inflate
import prefs.AppServiceLocator
import prefs.OfferConfig
import fragments.OffersFragment
import model.OfferItem
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Keeps the current query (platform, sortFilter, pageOffset) and the rows shown. The header's
 * listeners change the query, and the fragment supplies the rows.
 */
internal class CampaignListAdapter(
    private val activity: AppCompatActivity,
    private val fragmentInstance: OffersFragment,
    defaultPlatform: String,
    defaultSortFilter: AppServiceLocator.SortFilter,
    private val theme: OfferConfig
) : RecyclerView.Adapter<CampaignListAdapter.CampaignViewHolder>() {

    private var platform: String = defaultPlatform
    private var sortFilter: AppServiceLocator.SortFilter = defaultSortFilter
    /**
     * Holds offer rows only; the header is not stored here, so adapter position p maps to index p
     * - 1.
     */
    private var filteredCampaigns: ArrayList<OfferItem> = ArrayList()
    /**
     * Stays true until the spinner's first accepted selection, which sets platform and triggers
     * the first load.
     */
    private var initialLoad = true
    private var pageOffset = 0
    private var spinnerSuppressed = false

    /**
     * Pre-checks the radio button for the current filter, leaving all unchecked for NONE. Picking
     * another option changes the filter, restarts at offset 0, reloads, and closes the sheet 800
     * ms later.
     */
    private fun showSortDialog() {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(theme.sortDialogLayout())
        val rg = dialog.findViewById<RadioGroup>(R.id.sortRadioGroup)
        if (sortFilter != AppServiceLocator.SortFilter.NONE && rg != null) {
            // The !! throws if getRadioIdsByFilter has no entry for the current filter.
            rg.check(AppServiceLocator.getRadioIdsByFilter()[sortFilter]!!)
        }
        rg?.setOnCheckedChangeListener { _, i ->
            sortFilter = AppServiceLocator.getFiltersByRadioId()[i]!!
            pageOffset = 0
            reloadCampaigns()
            // Leave the new selection visible briefly before closing the sheet
            Executors.newSingleThreadScheduledExecutor()
                .schedule({ dismissDialog(dialog) }, 800, TimeUnit.MILLISECONDS)
        }
        dialog.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener { dismissDialog(dialog) }
        dialog.show()
    }

    private fun dismissDialog(dialog: BottomSheetDialog) {
        dialog.cancel()
    }

    private fun onSortClick(adapter: CampaignListAdapter, v: View) { adapter.showSortDialog() }

    private fun onSearchClick(adapter: CampaignListAdapter, v: View) {
        val intent = Intent(adapter.activity, SearchOffersActivity::class.java)
        adapter.activity.startActivity(intent)
        adapter.activity.overridePendingTransition(R.anim.enter, android.R.anim.fade_out)
    }

    /**
     * Passes the offer encoded by AppServiceLocator.encodeCampaign under the "singleCampaign"
     * extra.
     */
    private fun openCampaignDetails(holder: CampaignViewHolder, offerItem: OfferItem) {
        val intent = Intent(holder.itemView.context, OfferDetailsActivity::class.java)
        intent.putExtra("singleCampaign", AppServiceLocator.encodeCampaign(offerItem))
        activity.startActivity(intent)
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        if (holder.itemViewType == 2) {
            bindHeader(holder)
            return
        }
        // Position 0 is the header row, so campaigns are shifted by one
        holder.titleView()?.let { tv -> filteredCampaigns[position - 1].title?.let { ViewFactory.bind(it, tv) } }
        holder.subtitleView()?.let { tv -> filteredCampaigns[position - 1].subtitle?.let { ViewFactory.bind(it, tv) } }
        // With a bonus, amount 50 and bonus 10 give amountView "+50" and tagView "+10". Without a
        // bonus, amountView is hidden and tagView shows "+50".
        holder.amountView()?.visibility = if (filteredCampaigns[position - 1].bonus == null) View.GONE else View.VISIBLE
        if (filteredCampaigns[position - 1].bonus != null) {
            holder.amountView()?.text = "+" + filteredCampaigns[position - 1].amount
            holder.tagView()?.text = "+" + filteredCampaigns[position - 1].bonus
        } else {
            holder.tagView()?.text = "+" + filteredCampaigns[position - 1].amount
        }
        holder.summaryView()?.text = filteredCampaigns[position - 1].summary
        // The click listener reads holder.campaign when clicked, so a recycled holder opens
        // whatever offer it currently shows.
        holder.campaign = filteredCampaigns[position - 1]
        holder.imageView()?.let { iv ->
            Glide.with(holder.itemView.context)
                .load(filteredCampaigns[position - 1].imageUrl)
                .apply(RequestOptions().override(100, 100))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(ContextCompat.getDrawable(holder.itemView.context, theme.placeholderDrawable()))
                .into(iv)
        }
        // Only type 1 rows, promos with rewards, show a count such as "0/4" for four rewards, with
        // a fixed progress value of 5.0.
        if (holder.itemViewType == 1) {
            holder.countView()?.text = "0/" + filteredCampaigns[position - 1].rewards?.size
            holder.progressView()?.setProgress(5.0)
        }
        // Null flags count as false: a non-featured offer shows the logo, and only a promo shows
        // promoView while hiding the footer.
        holder.logoView()?.visibility = if (filteredCampaigns[position - 1].isFeatured == true) View.GONE else View.VISIBLE
        holder.labelView()?.visibility = if (filteredCampaigns[position - 1].labels?.contains("android") == true) View.VISIBLE else View.GONE
        holder.promoView()?.visibility = if (filteredCampaigns[position - 1].isPromo == true) View.VISIBLE else View.GONE
        holder.footerView()?.visibility = if (filteredCampaigns[position - 1].isPromo == true) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { openCampaignDetails(holder, holder.campaign) }
    }

    /**
     * Runs on every header bind, so the spinner adapter and listeners are rebuilt each time the
     * header is bound.
     */
    private fun bindHeader(holder: CampaignViewHolder) {
        holder.detailsLayout()?.setOnClickListener { v -> onSortClick(this, v) }
        holder.cardView()?.setOnClickListener { v -> onSearchClick(this, v) }
        holder.sortSpinner()?.let {
            it.adapter = ArrayAdapter(activity, theme.headerStyle().spinnerItemLayout(), AppServiceLocator.getPlatforms())
        }
        // After the first load, skip the selection event fired when the spinner is rebound
        spinnerSuppressed = !initialLoad
        holder.sortSpinner()?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, j: Long) {
                // A rebound spinner may report the platform it already shows more than once.
                if (spinnerSuppressed || !initialLoad && adapterView.getItemAtPosition(i).toString() == platform) {
                    spinnerSuppressed = false
                    return
                }
                // Accepting a different platform restarts paging at offset 0 before reloading.
                initialLoad = false
                platform = adapterView.getItemAtPosition(i).toString()
                setPageOffset(0)
                reloadCampaigns()
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
        // The platform only moves the spinner if it is listed in labelMap. Otherwise
        // the spinner keeps its default selection.
        labelMap[platform]?.let { holder.sortSpinner()?.setSelection(it) }
    }

    /**
     * Returns 2 for the header, 1 for a promo whose rewards list is non-empty, and 0 otherwise.
     * Null rewards count as size 0, so such a promo gets type 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 2
        val promo = filteredCampaigns[position - 1].isPromo == true
        val rewardSize = filteredCampaigns[position - 1].rewards?.size ?: 0
        return if (promo && rewardSize > 0) 1 else 0
    }

    /**
     * Insertion starts one past the old size because of the header. Adding 12 offers to 12
     * existing ones reports positions 13 to 24 as inserted.
     */
    fun addCampaigns(allCampaigns: List<OfferItem>?) {
        val startRange = filteredCampaigns.size
        if (allCampaigns != null) filteredCampaigns.addAll(allCampaigns)
        notifyItemRangeInserted(startRange + 1, allCampaigns!!.size)
    }

    /**
     * Keeps the passed list object itself, which must be an ArrayList at runtime or the cast
     * throws. Later addCampaigns calls append into that same object.
     */
    fun setCampaigns(campaigns: List<OfferItem>) {
        this.filteredCampaigns = campaigns as ArrayList<OfferItem>
        notifyDataSetChanged()
    }

    /**
     * Moves the offset forward by 12 per call, for example 0, then 12, then 24, and requests
     * results at the new offset with the same platform and sort.
     */
    fun loadMore() {
        pageOffset += 12
        reloadCampaigns()
    }

    /**
     * An empty list still yields one row, the header.
     */
    override fun getItemCount(): Int = filteredCampaigns.size + 1

    fun setPageOffset(offset: Int) { pageOffset = offset }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        // View type 1 falls into the else branch and gets the multi-reward layout.
        val layoutId = when (viewType) {
            0 -> theme.offerStyle().offerLayout()
            2 -> theme.headerStyle().headerLayout()
            else -> theme.offerStyle().multiRewardLayout()
        }
        return CampaignViewHolder(parent.inflate(layoutId, false))
    }

    /**
     * Throws if the current platform has no id in inverseMap.
     */
    fun reloadCampaigns() {
        // Sends the platform's id from inverseMap, plus the current sort filter and offset, to the
        // fragment.
        fragmentInstance.loadCampaigns(
            inverseMap[platform]!!,
            sortFilter,
            pageOffset
        )
    }

    fun getPageOffset(): Int = pageOffset

    /**
     * Looks up every id in every layout. Views missing from the inflated layout are null, and
     * binding skips them through the safe calls.
     */
    class CampaignViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Only set when an offer row is bound. Header holders never get it, and reading it before
         * assignment throws.
         */
        lateinit var campaign: OfferItem
        private val titleView: TextView? = v.findViewById(R.id.offerTitle)
        private val descriptionView: TextView? = v.findViewById(R.id.offerDescription)
        private val tagView: TextView? = v.findViewById(R.id.offerPayout)
        private val amountView: TextView? = v.findViewById(R.id.offerAmount)
        private val summaryView: TextView? = v.findViewById(R.id.offerSummary)
        private val imageView: ImageView? = v.findViewById(R.id.offerImage)
        private val progressView: SquareProgressView? = v.findViewById(R.id.offerProgress)
        private val countView: TextView? = v.findViewById(R.id.offerCount)
        private val dateView: TextView? = v.findViewById(R.id.offerDate)
        private val labelView: TextView? = v.findViewById(R.id.offerLabel)
        private val promoView: TextView? = v.findViewById(R.id.offerPromo)
        private val footerView: TextView? = v.findViewById(R.id.offerFooter)
        private val logoView: TextView? = v.findViewById(R.id.offerLogo)
        private val detailsLayout: LinearLayout? = v.findViewById(R.id.detailsLayout)
        private val rewardView: TextView? = v.findViewById(R.id.rewardText)
        private val infoView: TextView? = v.findViewById(R.id.infoText)
        private val iconView: ImageView? = v.findViewById(R.id.offerIcon)
        private val secondaryIconView: ImageView? = v.findViewById(R.id.secondaryIcon)
        private val cardView: CardView? = v.findViewById(R.id.searchCard)
        private val sortSpinner: AppCompatSpinner? = v.findViewById(R.id.platformSpinner)

        /**
         * Styles the progress view once per holder, and only in layouts that contain it.
         */
        init {
            progressView?.setWidthInDp(3)
            progressView?.setColor(ContextCompat.getColor(v.context, R.color.progressColor))
            progressView?.setRoundedCorners(true, 8.0f)
        }

        fun detailsLayout(): LinearLayout? = detailsLayout
        fun titleView(): TextView? = titleView
        fun subtitleView(): TextView? = descriptionView
        fun amountView(): TextView? = amountView
        fun tagView(): TextView? = tagView
        fun summaryView(): TextView? = summaryView
        fun imageView(): ImageView? = imageView
        fun countView(): TextView? = countView
        fun progressView(): SquareProgressView? = progressView
        fun logoView(): TextView? = logoView
        fun labelView(): TextView? = labelView
        fun promoView(): TextView? = promoView
        fun footerView(): TextView? = footerView
        fun sortSpinner(): AppCompatSpinner? = sortSpinner
        fun cardView(): CardView? = cardView
    }
}
