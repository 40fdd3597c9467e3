/*
 * Shows a card-roll game for one pay system: it fetches the game state and renders one of three
 * screens, namely a card offer, a not-enough-balance screen or the result of a roll. A fetch or
 * roll request goes through doAsyncAndThenUi, and its response reaches handleInfoResponse or
 * handleRollResponse. Those handlers pick bindInfo, bindInsufficient or bindRolledState. A roll
 * starts only after the confirmation dialog in blackmarketTry is accepted. The rolled result is
 * kept in cardState, and the fragment instance is retained, so a recreated view shows that result
 * again instead of refetching.
 */
package app.blackmarket

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.api.NetworkProvider
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseOfferFragment
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketCommonResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto
import com.ixritec.common.network.models.blackmarket.BlackmarketTryResult
import com.ixritec.common.network.models.blackmarket.isComplete
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import config.ScreenConfigs
import app.databinding.BlackmarketBinding
import androidx.navigation.fragment.findNavController
import app.localization2.AppUtils.handleErrorResponse
import app.localization2.AppUtils.highlightText
import app.localization2.AppUtils.setMarkdownText
import app.localization2.AppUtils.toMarkdown
import app.localization.LocalizedStrings
import app.api.ApiResponse
import app.ui.fragmentDialog
import app.ui.gone
import app.ui.hideAll
import app.ui.makeToast
import app.ui.setBackgroundTint
import app.ui.showAll
import app.ui.visible
import utils.Analytics
import utils.getColor
import utils.getDrawableId
import utils.getString

class BlackmarketFragment : BaseOfferFragment<BlackmarketBinding>(
    R.layout.blackmarket, R.string.main_menu_blackmarket_title.getString()
) {
    /**
     * Set from the PAY_SYSTEM argument, which newInstance fills only when a non-null pay system is
     * passed. Otherwise the first fetch throws UninitializedPropertyAccessException.
     */
    private lateinit var currentPaySystem: PaySystemDto
    /**
     * Starts false. When true, each of the three bind methods tints the roll button and its text
     * with the color pair for its own state.
     */
    private var showRollColors = false
    /**
     * Non-null only while a roll result is on screen. bindRolledState sets it, while bindInfo and
     * bindInsufficient clear it, and onViewCreated reads it to choose between restoring and
     * fetching.
     */
    private var cardState: CardRolledStateData? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BlackmarketBinding =
        { inflater, parent, attach ->
            BlackmarketBinding.inflate(inflater, parent, attach)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it cardState and currentPaySystem, across configuration
        // changes, so a rotated screen can redraw the roll result without a new request.
        retainInstance = true
        arguments?.getParcelable<PaySystemDto>("PAY_SYSTEM")?.let { currentPaySystem = it }
    }

    override fun BlackmarketBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewCreatedCallbacks.addAll(ScreenConfigs.instance.touchConfigs)

        // The spinner replaces the content and pull-to-refresh stays off until a response is
        // bound; each bind method undoes all three steps.
        showLoading(this)

        binding.swipeRefreshLayout.setOnRefreshListener {
            updateBlackmarketInfo()
        }

        binding.helpIv.setOnClickListener {
            fragmentDialog {
                setTitleRes(R.string.main_menu_blackmarket_title)
                setMessageRes(R.string.blackmarket_about)
                setPositiveButtonRes(R.string.blackmarket_roll_card_confirmation_button_text) {

                }

            }.show()
        }

        // A retained roll result is redrawn as it is; otherwise the screen is filled from a fresh
        // fetch.
        cardState?.let { bindRolledState(this, it) } ?: updateBlackmarketInfo()
    }

    private fun showLoading(binding: BlackmarketBinding) {
        binding.scrollView.gone()
        binding.progressBar.visible()
        binding.swipeRefreshLayout.isEnabled = false
    }

    private fun bindInfo(binding: BlackmarketBinding, info: BlackmarketCommonResponse) {
        cardState = null
        // The offer layouts put the top guideline at 40% of the height, while the rolled layout
        // moves it up to 20%.
        binding.guidelineTop.setGuidelinePercent(0.4f)

        binding.scrollView.visible()
        binding.progressBar.gone()
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false

        arrayOf(binding.blackmarketTopLl, binding.blackmarketTopHeaderPager, binding.blackmarketInfoLl).toList().showAll()

        // Resets the card picture, which an earlier rolled state may have replaced with a win or
        // lose image.
        binding.cardIv.setImageResource(R.drawable.blackmarket_unknown_card)

        // With no secret card, only the layout above changes; texts and click listeners keep what
        // an earlier binding set.
        info.secretCard?.let { card ->
            val winChance = (info.secretCard.chance * 100).toInt()
            val minPaymentSum = currentPaySystem.minPaymentSumInCurrency ?: 0.0
            // Example: a balance of 1250 gives 12.5. With a minimum sum of 5.0 the cost is 5.0;
            // with a minimum of 20.0 the cost drops to 12.5, and the button shows 12 after toInt
            // truncation.
            val balance = info.user.balance / 100.0
            // A roll costs the minimum payment sum, or the whole balance when that is lower
            val cardCost = minPaymentSum.takeIf { it <= balance } ?: balance

            LocalizedStrings.instance.apply {
                binding.blackmarketMainTitleTvText.setMarkdownText(blackmarketTitle(card.cost.toInt()))
                binding.blackmarketInfoWinChanceTv.highlightText(
                    blackmarketWinChanceText(winChance),
                    R.color.blackmarket_lucky_label_color.getColor()
                )
                binding.blackmarketInfoCardCostTv.highlightText(
                    blackmarketCardCost(card.cost.toInt()),
                    R.color.blackmarket_spanned_text_color.getColor()
                )
                binding.blackmarketRollCardBtn.text = blackmarketRollCardText(cardCost.toInt())
            }

            binding.blackmarketTopHeaderPager.setItems(info.winners)

            val winners = info.winners
            val losers = info.losers

            binding.luckyLabelTv.setOnClickListener {
                openTopList(winners, true)
            }
            binding.blackmarketTopHeaderPager.setOnClickListener {
                openTopList(winners, true)
            }

            binding.unluckyLabelTv.setOnClickListener {
                openTopList(losers, false)
            }

            // The button and the card image share this listener, which asks for confirmation and
            // shows the cost and chance computed above.
            val onClickListener = View.OnClickListener {
                LocalizedStrings.instance.apply {
                    blackmarketTry(blackmarketRollConfirmation(cardCost.toInt(), winChance))
                }
            }

            if (showRollColors) {
                binding.blackmarketRollCardBtn.setBackgroundTint(R.color.blackmarket_card_default_state_color.getColor())
                binding.blackmarketRollCardBtn.setTextColor(R.color.blackmarket_card_default_state_text_color.getColor())
            }

            binding.blackmarketRollCardBtn.setOnClickListener(onClickListener)
            binding.cardIv.setOnClickListener(onClickListener)
        }
    }

    private fun bindInsufficient(binding: BlackmarketBinding, info: BlackmarketCommonResponse) {
        cardState = null

        binding.guidelineTop.setGuidelinePercent(0.4f)

        binding.scrollView.visible()
        binding.progressBar.gone()
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false

        arrayOf(binding.blackmarketTopLl, binding.blackmarketTopHeaderPager).toList().showAll()

        // Only the info block is hidden, since there is no card whose chance and cost could be
        // shown.
        binding.blackmarketInfoLl.gone()

        binding.cardIv.setImageResource(R.drawable.blackmarket_insufficiently_card)

        LocalizedStrings.instance.apply {
            binding.blackmarketMainTitleTvText.setMarkdownText(blackmarketInsufficientTitle())
            binding.blackmarketRollCardBtn.text = blackmarketInsufficientButton()
        }

        binding.blackmarketTopHeaderPager.setItems(info.winners)

        val winners = info.winners
        val losers = info.losers

        binding.luckyLabelTv.setOnClickListener {
            openTopList(winners, true)
        }
        binding.blackmarketTopHeaderPager.setOnClickListener {
            openTopList(winners, true)
        }

        binding.unluckyLabelTv.setOnClickListener {
            openTopList(losers, false)
        }

        if (showRollColors) {
            binding.blackmarketRollCardBtn.setBackgroundTint(R.color.blackmarket_card_insufficient_state_color.getColor())
            binding.blackmarketRollCardBtn.setTextColor(R.color.blackmarket_card_insufficient_state_text_color.getColor())
        }

        val onClickListener = View.OnClickListener {
            showInsufficientFunds()
        }

        binding.blackmarketRollCardBtn.setOnClickListener(onClickListener)
        binding.cardIv.setOnClickListener {
            // A toast shows plain text, so the markdown bold markers are stripped from the title.
            makeToast(LocalizedStrings.instance.blackmarketInsufficientTitle().replace("**", ""))
        }
    }

    /**
     * Tells what a card needs and offers the tasks that earn it.
     */
    private fun showInsufficientFunds() {
        fragmentDialog {
            setTitleRes(R.string.main_menu_blackmarket_title)
            setMessage(LocalizedStrings.instance.blackmarketInsufficientTitle().toMarkdown())
            setCancelButton { }
            setPositiveButtonRes(R.string.main_base_complete_tasks_button) { showOfferwall() }
        }.show()
    }

    private fun bindRolledState(binding: BlackmarketBinding, rolledState: CardRolledStateData) {
        // Stored before drawing, so a later onViewCreated restores this exact screen.
        cardState = rolledState

        binding.guidelineTop.setGuidelinePercent(0.2f)

        binding.scrollView.visible()
        binding.progressBar.gone()
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false

        // All offer-related layouts are hidden, leaving the card, title and button.
        arrayOf(binding.blackmarketTopLl, binding.blackmarketTopHeaderPager, binding.blackmarketInfoLl).toList().hideAll()

        binding.cardIv.setImageResource(rolledState.imageResource)
        binding.blackmarketMainTitleTvText.text = rolledState.title
        binding.blackmarketRollCardBtn.text = rolledState.buttonText

        if (showRollColors) {
            binding.blackmarketRollCardBtn.setBackgroundTint(R.color.blackmarket_card_rolled_state_color.getColor())
            binding.blackmarketRollCardBtn.setTextColor(R.color.blackmarket_card_rolled_state_text_color.getColor())
        }

        binding.blackmarketRollCardBtn.setOnClickListener(rolledState.clickListener)
        binding.cardIv.setOnClickListener(rolledState.clickListener)
    }

    private fun handleRollResponse(h: ApiResponse<BlackmarketCommonResponse>?) {
        // handleErrorResponse returns true when it has taken care of a failed response, and
        // nothing more is bound then. The lambda given to it refetches the info screen.
        if (handleErrorResponse(h, requireContext()) { updateBlackmarketInfo() }) return

        // When toCardState gives null, because the roll is neither won nor lost, the current
        // screen stays as it is.
        h?.data?.toCardState()?.let { bindRolledState(binding, it) }
    }

    private fun handleInfoResponse(h: ApiResponse<BlackmarketCommonResponse>?) {
        if (handleErrorResponse(h, requireContext()) { updateBlackmarketInfo() }) return

        h?.data?.let {
            // The insufficient screen needs both the exception flag and a missing card; a flagged
            // response that still carries a card gets the normal offer.
            if (it.hasException && it.secretCard == null) {
                bindInsufficient(binding, it)
            } else bindInfo(binding, it)
        }
    }

    private fun updateBlackmarketInfo() {
        runGuarded {
            // The first lambda makes the request and the second receives its response, possibly
            // null, and binds it.
            doAsyncAndThenUi(
                { NetworkProvider.fetchBlackmarketInfo(currentPaySystem) },
                { response: ApiResponse<BlackmarketCommonResponse>? ->
                    handleInfoResponse(response)
                }
            )
        }
    }

    /**
     * Maps a completed roll to a screen state and returns null for any other response type or
     * result. The win picture is looked up by name: mode "gold" gives "blackmarket_win_gold". A
     * null mode gives "blackmarket_win_default". A lookup that yields null or 0 falls back to the
     * default drawable.
     */
    fun BaseResponse.toCardState(): CardRolledStateData? {
        if (this !is BlackmarketCommonResponse) return null
        var state: CardRolledStateData? = null

        // isComplete is only called on a non-null card, so a missing card counts as not complete.
        val isComplete = secretCard != null && secretCard.isComplete()

        val isWon = isComplete && secretCard?.result == BlackmarketTryResult.WON
        val isLost = isComplete && secretCard?.result == BlackmarketTryResult.LOSE

        when {
            isWon -> {
                val title = paySystem.title
                val secretCardMode = paySystem.secretCardMode

                val drawableId = secretCardMode?.let { "blackmarket_win_$it" } ?: "blackmarket_win_default"
                val imageResource = drawableId.getDrawableId()?.takeIf { it > 0 } ?: R.drawable.blackmarket_win_default
                // The amount comes from the pay system in the response, not from currentPaySystem;
                // a null amount shows as 0.
                val minPaymentSum = paySystem.minPaymentSumInCurrency ?: 0.0

                state = CardRolledStateData(
                    title = LocalizedStrings.instance.blackmarketWinTitle(title.orEmpty(), minPaymentSum.toInt()).toMarkdown(),
                    imageResource = imageResource,
                    buttonText = R.string.blackmarket_roll_card_win_button_text.getString(),
                    clickListener = View.OnClickListener { openPayouts() }
                )
            }
            isLost -> {
                state = CardRolledStateData(
                    title = R.string.blackmarket_roll_card_lose_main_title.getString().toMarkdown(),
                    imageResource = R.drawable.blackmarket_lose_card,
                    buttonText = R.string.blackmarket_roll_card_lose_button_text.getString(),
                    clickListener = View.OnClickListener { updateBlackmarketInfo() }
                )
            }
        }

        return state
    }

    /**
     * Only the positive button starts a roll; it logs the attempt event and then sends the roll
     * request for currentPaySystem.
     */
    private fun blackmarketTry(message: String) {
        fragmentDialog {
            setTitleRes(R.string.main_menu_blackmarket_title)
            setMessage(message)
            setCancelButton {

            }
            setPositiveButtonRes(R.string.blackmarket_roll_card_confirmation_button_text) {
                runGuarded {
                    Analytics.logEvent("blackmarket_play_attempt")
                    doAsyncAndThenUi(
                        { NetworkProvider.rollBlackmarket(currentPaySystem) },
                        { response: ApiResponse<BlackmarketCommonResponse>? ->
                            handleRollResponse(response)
                        }
                    )
                }
            }
        }.show()
    }

    fun openPayouts() {
        // The payouts screen replaces this one; Back returns here and the retained rolled state is
        // shown again.
        findNavController().navigate(R.id.nav_payouts)
    }

    /**
     * Puts the top list in place of the nav host content and records it on the back stack, so Back
     * returns to this screen.
     */
    fun openTopList(top: List<BlackmarketTopItemDto?>, isWinners: Boolean) {
        val fragmentManager = parentFragmentManager

        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.nav_host_fragment, BlackmarketTopFragment.newInstance(top, isWinners))
        transaction.addToBackStack("BLACKMARKET_TOP")
        transaction.commit()
    }

    companion object {
        fun newInstance(paySystem: PaySystemDto?): BlackmarketFragment {
            // Arguments are attached only for a non-null pay system; without them the first fetch
            // fails on the uninitialized currentPaySystem.
            val fragment = BlackmarketFragment::class.java.getConstructor().newInstance()

            paySystem?.let {
                fragment.arguments = Bundle().apply { putParcelable("PAY_SYSTEM", it) }
            }
            return fragment
        }
    }

    /**
     * Holds everything bindRolledState draws, so cardState alone can rebuild the rolled screen.
     */
    data class CardRolledStateData(
        val title: Spanned,
        @DrawableRes val imageResource: Int,
        val buttonText: String,
        val clickListener: View.OnClickListener
    )
}
