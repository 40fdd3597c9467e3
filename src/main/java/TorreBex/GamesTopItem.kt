/*
 * Wraps one leaderboard row as a list entry for the adapter.
 */
package TorreBex

import com.ixritec.common.network.models.games.GameLeaderboardItemDto

data class GamesTopItem(val data: GameLeaderboardItemDto) : GamesTopItemBase() {
    override fun toString() = "GamesTopRVTopItem(data=$data)"
}
