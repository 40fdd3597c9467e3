/*
 * Lists the game missions as buttons, with a button that opens the leaderboard. When the view is
 * created, it fetches the games settings through doAsyncAndThenUi and passes the fetched missions
 * to keepMissions. It then draws either those missions or, when the fetch gives none, the list
 * that getMissions returns. Every button hands off to the host GameActivity, which must be the
 * host because of the casts.
 */
package games.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.api.NetworkProvider
import app.functions.getMissions
import app.functions.keepMissions
import app.localization.LocalizedStrings
import app.localization2.AppUtils.setMarkdownText
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.GameActivity
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.games.GamesMissionDto
import databinding.GameMainBinding

/**
 * The games: each mission with its levels played, which opens its game, and the leaderboard.
 * Without the backend, the missions of the last list are played locally.
 */
class GameMainFragment : BaseFragment<GameMainBinding>(R.layout.game_main) {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> GameMainBinding = GameMainBinding::inflate

    override fun GameMainBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        gameMainSubtitle.setMarkdownText(LocalizedStrings.gameMainGamesSubtitle())
        gameMainTopBtn.setOnClickListener { (activity as GameActivity).openGameTop() }
        // The first lambda produces the settings, and the second gets them on the UI side. They
        // are null when the call or its data is null.
        doAsyncAndThenUi({ NetworkProvider.getGamesSettings()?.data }) { settings ->
            keepMissions(settings?.missions)
            gameMainTopHint.text = LocalizedStrings.leaderboardTipText()
            showMissions(settings?.missions ?: getMissions())
        }
    }

    private fun showMissions(missions: List<GamesMissionDto>) {
        // Clearing first means a second call replaces the buttons instead of adding to them.
        binding.gameMainMissions.removeAllViews()
        missions.forEach { mission ->
            binding.gameMainMissions.addView(Button(requireContext()).apply {
                // A null completedLevel counts as 0 in the last flag. That flag is true only when
                // more levels are completed than exist; for example, 6 completed of 5 levels gives
                // true, while 5 of 5 gives false.
                text = "${mission.name}  " + LocalizedStrings.missionsCounter(mission.completedLevel, mission.config.levels.size,
                    mission.config.levels.size, (mission.completedLevel ?: 0) > mission.config.levels.size)
                setOnClickListener { (activity as GameActivity).openGamePlayer(mission) }
            })
        }
    }

    companion object {
        fun newInstance() = GameMainFragment()
    }
}
