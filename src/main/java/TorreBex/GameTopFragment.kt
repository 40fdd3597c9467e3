/*
 * Shows a games leaderboard screen. It fetches the top data over the network and fills a header
 * with reward, jackpot, countdown and user icon, a list of ranked rows, and a pinned bar for the
 * current user. Loading starts when the view is created and on pull-to-refresh. Each result passes
 * through error handling, which toggles the loading views, and then through setResponse into
 * bindResponse. The last response is kept in a field and the instance is retained, so a recreated
 * view can show cached data while a fresh load runs.
 */
package TorreBex

import databinding.GameMainUserBinding
import databinding.GameTopBinding

import app.api.ApiResponse

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.api.NetworkProvider
import app.localization.LocalizedStrings
import app.localization2.AppUtils.formatCurrencyValue
import app.localization2.AppUtils.handleErrorResponse
import app.localization2.AppUtils.highlightText
import app.ui.applyVisibility
import app.ui.setVisibilityAll
import utils.getColor

import com.imaylike.mncoins.R

import com.ixritec.common.gui.base.StateAdapter
import com.ixritec.common.network.models.games.GameLeaderboardCurrentUserDto
import com.ixritec.common.network.models.games.GameLeaderboardItemDto
import com.ixritec.common.network.models.games.GamesTopResponse

import com.ixritec.common.gui.base.BaseFragment
import core.formatTimeLeft
import images.ImageLoader.loadImage

class GameTopFragment : BaseFragment<GameTopBinding>(R.layout.game_top) {
    /**
     * Last data passed to setResponse; while it is null, a load shows the spinner instead of the
     * content.
     */
    private var gamesTopResponse: GamesTopResponse? = null
    private val adapter = LeaderboardAdapter()


    override fun getBindingInflater() = BindingInflater


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its cached response and adapter, across configuration changes,
        // so only the view is rebuilt.
        retainInstance = true
    }

    override fun GameTopBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        swipeRefresh.setOnRefreshListener {
            loadGamesTop()
        }


        // The list starts in progress state with a footer; bindResponse later switches it to items
        // and drops the footer.
        adapter.state = StateAdapter.State.PROGRESS
        adapter.showFooter = true
        gameTopGameRv.adapter = adapter
        gameTopGameRv.layoutManager = LinearLayoutManager(requireContext())

        // Binds the bottom bar from cached data; on first creation this is null, so the bar is
        // only hidden.
        setBottomUser(bottomUserToolbar, gamesTopResponse?.leaderboard?.userData)
        loadGamesTop()

    }

    private fun loadGamesTop() {
        // The spinner hides the content only when nothing is cached; with a cached response the
        // old content stays visible during the refresh.
        setLoading(binding, gamesTopResponse == null)
        runGuarded {
            doAsyncAndThenUi(
                { NetworkProvider.getGamesTop() },
                { response ->
                    handleLoadResult(response)
                }
            )
        }
    }

    private fun setLoading(binding: GameTopBinding, loading: Boolean) {
        // Leaving loading while the adapter still shows progress means this view has not been
        // bound yet, as after recreation, so the cached response is rendered first.
        if (!loading && adapter.state == StateAdapter.State.PROGRESS) {
            gamesTopResponse?.let {
                bindResponse(binding, it)
            }
        }

        binding.progress.applyVisibility(loading)
        listOf(
            binding.gameTopUserIconIv,
            binding.gameTopPointsLl,
            binding.gameTopInfoPromoTimerTv,
            binding.gameTopInfoCl,
            binding.gameTopPlayersHintTv,
            binding.gameTopRewardHintTv,
            binding.gameTopGameRv,
            binding.gameTopDecorationIv328,
            binding.gameTopDecorationIv329,
            binding.gameTopDecorationIv330,
            binding.gameTopDecorationIv331,
            binding.gameTopDecorationIv333,
            binding.gameTopDecorationIv327,
            binding.gameTopDecorationIv332
        ).setVisibilityAll(!loading)
    }

    private fun setResponse(response: GamesTopResponse?) {
        gamesTopResponse = response
        if (response != null) {
            bindResponse(binding, response)
        }
    }

    private fun bindResponse(binding: GameTopBinding, response: GamesTopResponse) {
        binding.totalReward.text = response.totalReward.toInt().toString()
        loadImage(binding.gameTopUserIconIv, response.user.iconUrl)
        binding.gameTopInfoPromoTimerTv.text = formatTimeLeft(response.timeToEndMs, true)
        binding.jackpotText.text = response.jackpot.toInt().formatCurrencyValue()

        // An empty leaderboard falls back to one row per reward, with index + 1 as the second
        // argument and the other fields null; for example, three rewards give 1, 2 and 3.
        val gamesTopItems = response.leaderboard.data.takeIf { it.isNotEmpty() } ?: response.rewards.mapIndexed { index, g ->
            GameLeaderboardItemDto(
                null,
                index + 1,
                null, g
            )
        }

        adapter.setShowHeader(false)
        adapter.clearItems()
        adapter.state = StateAdapter.State.ITEMS
        adapter.setItems(gamesTopItems.map { GamesTopItem(it) })
        adapter.showFooter = false

        setBottomUser(binding.bottomUserToolbar, response.leaderboard.userData)

    }

    private fun setBottomUser(bottomUser: GameMainUserBinding, data: GameLeaderboardCurrentUserDto?) {
        bottomUser.userLayout.applyVisibility(data != null)
        // Without user data the bar stays hidden, and no spacer or icon is set.
        data ?: return
        // Reserve room at the end of the list for the bottom user bar once it is laid out
        bottomUser.userLayout.post {
            adapter.setSpacer(GamesTopEmptyItem(bottomUser.userLayout.height))
            adapter.refreshItem(adapter.lastPosition)
        }

        loadImage(bottomUser.gameMainUserIconIv, data.user.iconUrl)
        // The text is built from the rating truncated to an int and the place, and highlighted in
        // the game's primary text colour.
        bottomUser.userScopeTxt.highlightText(
            LocalizedStrings.gameTopUserScope(
                data.rating.toInt(), data.place
            ), getColor(R.color.game_primary_text_color)
        )
    }


    private fun handleLoadResult(response: ApiResponse<GamesTopResponse>?) {
        // Stops the pull-to-refresh indicator for both success and error results.
        binding.swipeRefresh.isRefreshing = false

        // shouldBreak is true when the error handler took the response; the lambda it receives
        // reruns loadGamesTop.
        val shouldBreak = handleErrorResponse(response, requireContext()) {
            loadGamesTop()
        }

        // On error the spinner stays and the content is hidden. On success this runs before
        // setResponse, so an unbound view shows any older cache before the new data.
        setLoading(binding, shouldBreak)

        if (!shouldBreak) {
            setResponse(response?.data)
        }
    }

    companion object {
        /**
         * Creates the fragment by reflection through its public no-argument constructor, without
         * an arguments bundle.
         */
        fun newInstance(): GameTopFragment = GameTopFragment::class.java.getConstructor().newInstance()
    }

}
