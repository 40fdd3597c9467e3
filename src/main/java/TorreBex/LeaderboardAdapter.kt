/*
 * Shows a game leaderboard in a RecyclerView, where each entry is either a ranking row, filled or
 * blank, or an empty spacer of a given height. The adapter picks the view type from the entry's
 * class and creates the matching view: the row layout for a ranking row or a bare View for a
 * spacer. On bind it hands the holder either the entry's leaderboard data or its height. The
 * holder's property setters do the view work, so setting item fills the row and setting height
 * resizes the spacer.
 */
package TorreBex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.applyVisibility
import app.ui.setVisibilityAll
import app.ui.setVisibilityFlags
import app.localization2.AppUtils.formatIntegerAmount
import images.ImageLoader
import app.localization.LocalizedStrings
import utils.getStringWithDefault

import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseRecyclerAdapter
import com.ixritec.common.network.models.games.GameLeaderboardItemDto

class LeaderboardAdapter : BaseRecyclerAdapter<GamesTopItemBase, LeaderboardAdapter.TopItemViewHolder>() {

    /**
     * Entries of neither subtype are left unbound, keeping whatever the recycled holder showed
     * before.
     */
    override fun onBindViewHolder(holder: TopItemViewHolder, position: Int) {
        val item = getItem(position)
        if (item is GamesTopItem) {
            holder.item = item.data
        } else if (item is GamesTopEmptyItem) {
            holder.height = item.height
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopItemViewHolder {
        // Any view type other than 0 gets a bare View with no children, which is sized later
        // through the holder's height.
        val itemView = if (viewType == 0) View.inflate(parent.context, R.layout.game_top_item, null) else View(parent.context)
        return TopItemViewHolder(itemView)
    }

    // 0 is a leaderboard row, 1 is an empty spacer row
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is GamesTopItem) 0 else 1
    }

    class TopItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each getter runs findViewById on every access, so these views exist only on holders
         * built from the row layout; a spacer's bare View holds none of them.
         */
        private val blankPrizeView: TextView get() = itemView.findViewById(R.id.game_top_item_blank_prize_tv)
        private val rewardView: TextView get() = itemView.findViewById(R.id.game_top_item_reward_tv)
        private val pointsView: TextView get() = itemView.findViewById(R.id.game_top_item_points_tv)
        private val userNumberView: TextView get() = itemView.findViewById(R.id.game_top_item_user_number_tv)

        /**
         * A null height leaves the view's current layout params untouched.
         */
        var height: Int? = null
            set(height) {
                field = height
                if (height != null) {
                    applyHeight(height)
                }
            }
        private fun applyHeight(height: Int) {
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }

        var item: GameLeaderboardItemDto? = null
            set(items) {
                field = items
                if (items != null) {
                    bindItem(items)
                }
            }

        private fun bindItem(dto: GameLeaderboardItemDto) {
            // A row counts as filled only when both user and rating are present. A blank row hides
            // the points and user number and shows the blank prize text instead.
            val isItemFilled = dto.user != null && dto.rating != null
            listOf<View>(
                    pointsView,
                    userNumberView).setVisibilityAll(isItemFilled)
            setVisibilityFlags(userIconView, isItemFilled, true)
            blankPrizeView.applyVisibility(!isItemFilled)

            // The icon is loaded only when a URL exists; otherwise a recycled holder's image is
            // cleared.
            dto.user?.iconUrl?.let {   ImageLoader.loadImage(userIconView, it) } ?: userIconView.setImageDrawable(null)
            userNumberView.text = LocalizedStrings.gameTopBlankIconPostfixText(dto.place)
            blankPrizeView.text = LocalizedStrings.gameTopBlankIconPostfixText(dto.place)

            // A row with no user shows the fallback string resource as its name.
            userNameView.text = dto.user?.refCode?: R.string.game_top_blank_prize_text.getStringWithDefault()
            pointsView.text = dto.rating?.toInt().toString()
            rewardView.text = dto.reward.toInt().formatIntegerAmount()
        }

        private val userNameView: TextView get() = itemView.findViewById(R.id.game_top_item_user_name_tv)
        private val userIconView: ImageView get() = itemView.findViewById(R.id.game_top_item_user_icon_iv)

    }
}
