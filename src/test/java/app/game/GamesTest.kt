/*
 * Exercises the mini games in GameActivity. playFirstGame goes from MainActivity's offers button
 * through the offerwall list into the first mission and starts its level. report feeds a page
 * address with query parameters to the web view's client as if the game page had navigated there,
 * and popup finds the newest window that carries game_popup_btn. The tests check the TestBackend
 * user for level progress, score, balance and extra levels. The local session test calls the
 * session functions directly, without any screen.
 */
package app.game

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.functions.finishLocalGameSession
import app.functions.keepMissions
import app.functions.startLocalGameSession
import com.google.gson.Gson
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.GameActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.network.models.games.GameEventDto.Type
import com.ixritec.common.network.models.games.GamesMissionDto
import com.unity3d.services.ads.adunit.AdUnitActivity
import driver.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import standin.StandInScreen
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class GamesTest {
    private val server = TestBackend.server
    private val host = Host()

    @After
    fun stop() = host.stop()

    /**
     * Popups are found among the views that ShadowWindowManagerImpl records for the activity's
     * window manager, not in its layout. lastOrNull picks the newest, and the result is null once
     * the popup's window has been removed.
     */
    private fun popup(activity: Activity): View? = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
        .lastOrNull { it.findViewById<View>(R.id.game_popup_btn) != null }

    /**
     * Waits for AdUnitActivity, then clicks the view tagged COMPLETED, which counts as a fully
     * watched video.
     */
    private fun watchVideo() {
        assertTrue(host.runUntil { host.find(AdUnitActivity::class.java) != null })
        host.find(AdUnitActivity::class.java)!!.window.decorView.findViewWithTag<View>(StandInScreen.Outcome.COMPLETED).performClick()
        host.settle()
    }

    /** From the offerwall's mini games to the game of the first mission, its level started. */
    private fun playFirstGame(): GameActivity {
        val main = host.start<MainActivity>(MainActivity.createIntent(RuntimeEnvironment.getApplication(), null))
        host.settle()
        main.findViewById<Button>(R.id.offers_button).performClick()
        // The offerwall list fills asynchronously. The elvis binds tighter than the comparison, so
        // a list that doesn't exist yet counts as zero children.
        assertTrue(host.runUntil { main.findViewById<LinearLayout>(R.id.offerwall_list)?.childCount ?: 0 > 0 })
        host.settle()
        val walls = main.findViewById<LinearLayout>(R.id.offerwall_list)
        (0 until walls.childCount).map { walls.getChildAt(it) as Button }.single { it.text == main.getString(R.string.offerwalls_ruby_tasks) }.performClick()
        assertTrue(host.runUntil { host.find(GameActivity::class.java) != null })
        val games = host.find(GameActivity::class.java)!!
        assertTrue(host.runUntil { games.findViewById<LinearLayout>(R.id.game_main_missions)?.childCount ?: 0 > 0 })
        // The first mission row opens a popup, and its button starts the level. The wait on the
        // popup's removal is what this helper takes as the level having begun.
        games.findViewById<LinearLayout>(R.id.game_main_missions).getChildAt(0).performClick()
        assertTrue(host.runUntil { popup(games) != null })
        popup(games)!!.findViewById<View>(R.id.game_popup_btn).performClick()
        assertTrue(host.runUntil { popup(games) == null })
        return games
    }

    /** What the game's page reports through its address. */
    private fun report(games: GameActivity, query: String) {
        val web = games.findViewById<WebView>(R.id.game_player_wv)
        // Calls doUpdateVisitedHistory directly with the server's games/1 address and the query.
        // This is how the installed client reads scores and finish flags here.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "${server.url}games/1?$query", false)
        host.settle()
    }

    @Test
    fun aGameReportsItsScoreAndItsRewardIsDoubledAfterAVideo() {
        val user = TestBackend.signIn()
        val games = playFirstGame()
        // A score without a finish flag only updates reward_text.
        report(games, "score=40")
        assertEquals("40", games.findViewById<TextView>(R.id.reward_text).text.toString())
        // The score 120.5 is stored on the backend as 120.0, level 1 is recorded for game 1, and
        // the balance becomes 1000. The second button then asks for a video, and after it the
        // balance doubles to 2000.
        report(games, "score=120.5&finish=true")
        assertTrue(host.runUntil { user.games[1] == 1 && popup(games) != null })
        assertEquals(120.0, user.gameScore, 0.0)
        assertEquals(1_000L, user.balance)
        popup(games)!!.findViewById<View>(R.id.game_popup_second_btn).performClick()
        watchVideo()
        assertTrue(host.runUntil { user.balance == 2_000L })
        // The event of the doubled reward follows as its own popup.
        assertTrue(host.runUntil { popup(games)?.findViewById<TextView>(R.id.game_popup_reward_value_tv)?.text == "20" })
    }

    @Test
    fun theLastLevelOffersTheExtraLevelsAfterAVideo() {
        // Game 1 starts with two levels recorded. The next finished level then ends in a popup
        // whose second button becomes visible.
        val user = TestBackend.signIn().apply { games[1] = 2 }
        val games = playFirstGame()
        // finish=1 is accepted here, just as finish=true is in the test above.
        report(games, "score=300&finish=1")
        assertTrue(host.runUntil { popup(games)?.findViewById<View>(R.id.game_popup_second_btn)?.visibility == View.VISIBLE })
        // The level's reward comes first, then the end of the mission.
        popup(games)!!.findViewById<View>(R.id.game_popup_btn).performClick()
        // After dismissing the reward popup, the popup that follows offers the additional levels
        // on its second button. The video then sets extraLevels on the backend user.
        assertTrue(host.runUntil { popup(games)?.findViewById<TextView>(R.id.game_popup_second_btn)?.text == games.getString(R.string.game_popup_additional_levels_text) })
        popup(games)!!.findViewById<View>(R.id.game_popup_second_btn).performClick()
        watchVideo()
        assertTrue(host.runUntil { user.extraLevels })
    }

    @Test
    fun theLeaderboardRanksThePlayersAndShowsTheUsersPlace() {
        // The huge score puts the user at the top of the leaderboard.
        val user = TestBackend.signIn().apply { gameScore = 1e9 }
        // GameActivity is started directly here, without going through the offerwall.
        val games = host.start<GameActivity>(GameActivity.createIntent(RuntimeEnvironment.getApplication()))
        host.settle()
        games.findViewById<Button>(R.id.game_main_top_btn).performClick()
        assertTrue(host.runUntil { games.findViewById<RecyclerView>(R.id.game_top_game_rv)?.adapter?.itemCount ?: 0 > 0 })
        host.settle()
        val first = games.findViewById<RecyclerView>(R.id.game_top_game_rv).findViewHolderForAdapterPosition(0)!!.itemView
        // The first row names the user by refCode with rank #1, and user_scope_txt mentions place
        // 1, ignoring case.
        assertEquals(user.refCode, first.findViewById<TextView>(R.id.game_top_item_user_name_tv).text.toString())
        assertEquals("#1", first.findViewById<TextView>(R.id.game_top_item_user_number_tv).text.toString())
        assertTrue(games.findViewById<TextView>(R.id.user_scope_txt).text.toString().contains("place 1", ignoreCase = true))
    }

    @Test
    fun localSessionsPassFailAndFinishTheMission() {
        // A local mission with two levels that need scores of 100 and 200.
        val mission = Gson().fromJson("""{"id":5,"code":5,"name":"G","icon":"","resourceUrl":"","completedLevel":0,
            "config":{"levels":[{"score":100,"reward":10},{"score":200,"reward":20}]}}""", GamesMissionDto::class.java)
        keepMissions(listOf(mission))
        // While the mission list is kept, starting mission 5 gives null. After keepMissions(null)
        // the start gives a session with a START_LEVEL event.
        assertEquals(null, startLocalGameSession(5))
        keepMissions(null)
        assertEquals(listOf(Type.START_LEVEL), startLocalGameSession(5)!!.events.map { it.type })
        // Each finish is scored against the next open level. 99.0 is below 100, so it fails. 100.0
        // meets 100 exactly, so it passes. 250.0 reaches 200 on the last level, so it passes and
        // also finishes the mission. A new session then reports two completed levels.
        assertEquals(listOf(Type.FAIL_LEVEL), finishLocalGameSession(5, 99.0)!!.events.map { it.type })
        assertEquals(listOf(Type.PASS_LEVEL), finishLocalGameSession(5, 100.0)!!.events.map { it.type })
        assertEquals(listOf(Type.PASS_LEVEL, Type.MISSION_FINISHED), finishLocalGameSession(5, 250.0)!!.events.map { it.type })
        assertEquals(2, startLocalGameSession(5)!!.mission.completedLevel)
    }

    @Test
    fun aTurnedScreenShowsTheGameAgain() {
        TestBackend.signIn()
        // controllerOf gives the ActivityController of the running GameActivity. recreate replaces
        // the instance, and the new one must have a GameWebViewClient on its web view again.
        val controller = host.controllerOf(playFirstGame())
        controller.recreate()
        host.settle()
        val web = controller.get().findViewById<WebView>(R.id.game_player_wv)
        assertTrue(shadowOf(web).webViewClient is GameWebViewClient)
    }
}
