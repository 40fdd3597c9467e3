/*
 * Hosts the game screens in one container: it starts with the main fragment and swaps in the
 * player or top-list screens as back-stack entries. Its public methods switch the shared toolbar
 * between the base, levels, score and finished layouts. They also show or hide a single reused
 * loading dialog and cancel a game over the network. A back-stack listener restores the
 * orientation and base toolbar once the stack empties, and pressing back while a game is visible
 * asks for confirmation first.
 */
package com.ixritec.common.gui.activities

import dialogs.LoadingDialog
import TorreBex.GameTopFragment
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import app.api.NetworkProvider
import databinding.ActivityGameBinding
import app.game.GamePlayerFragment
import app.localization.LocalizedStrings
import app.ui.dialog
import app.ui.gone
import app.ui.hideAll
import app.ui.showAll
import app.ui.visible
import androidx.constraintlayout.widget.ConstraintLayout
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseActivity
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.games.GameLevelDto
import com.ixritec.common.network.models.games.GamesMissionDto
import games.main.GameMainFragment
import levels.GameLevelsProgress
import utils.Analytics

class GameActivity : BaseActivity<ActivityGameBinding>() {

    private var loadingDialog: LoadingDialog? = null

    override fun getBindingInflater(): (LayoutInflater) -> ActivityGameBinding = ActivityGameBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbars(binding)
        setupLoadingDialog()
        // Only on first creation, because after recreation the fragment manager restores its
        // fragments itself, and adding again would stack a second main fragment in the container.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.game_container, GameMainFragment.newInstance(), "GAME")
            transaction.commit()
        }
        // Back on the main screen: unlock orientation and restore the base toolbar
        supportFragmentManager.addOnBackStackChangedListener {
            // A count of zero means only the main fragment is left, since it was added without
            // addToBackStack; this undoes the portrait lock set by openGamePlayer.
            if (supportFragmentManager.backStackEntryCount == 0) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                initToolbars(binding)
            }
        }
    }

    override fun onBackPressed() {
        if (isGameFragmentVisible()) {
            // The positive button runs the default back handling, which pops the player entry; the
            // cancel button leaves the game running.
            val dialog = dialog {
                setMessageRes(R.string.game_player_exit_dialog_text)
                setPositiveButtonRes(R.string.game_player_exit_dialog_positive_button_text) { super.onBackPressed() }
                setCancelButton {}
            }
            dialog.show()
            return
        }
        super.onBackPressed()
    }

    fun showFinishedToolbar() {
        binding.gamePlayerToolbar.setBackgroundResource(R.color.game_player_toolbar_level_finished_background)
        setupToolbar(binding, binding.gamePlayerFinishedToolbarCl)
    }

    fun showLoadingDialog() {
        launchOnMain {
            // Showing a DialogFragment that is already added throws IllegalStateException, so
            // repeated calls are ignored while it is up.
            if (loadingDialog?.isAdded == true) return@launchOnMain
            // The dialog is null only before setupLoadingDialog has run in onCreate, in which case
            // nothing is shown.
            loadingDialog?.show(supportFragmentManager, "")
        }
    }

    fun cancelGame(gameId: Int) {
        // The network call runs off the main thread and its result is not used here.
        launchInBackground {
            NetworkProvider.cancelGame(gameId)
        }
    }

    fun openGamePlayer(game: GamesMissionDto) {
        // This portrait lock stays until the back-stack listener in onCreate sees an empty stack.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val fragment = GamePlayerFragment.newInstance(game.id)
        replaceFragment(fragment, "GAME_PLAYER")
    }

    /**
     * A game closed before its end is cancelled on the backend.
     */
    fun onMissionClosed(gameId: Int) = cancelGame(gameId)

    fun dismissLoadingDialog() {
        launchOnMain {
            loadingDialog?.dismiss()
        }
    }

    fun openGameTop() {
        initToolbars(binding)
        Analytics.logEvent("Open game top")
        replaceFragment(GameTopFragment.newInstance(), "GAME_TOP")
    }

    fun updateLevelsProgress(currentProgress: Int) {
        binding.gamePlayerToolbar.setBackgroundResource(R.color.game_toolbar_background_color)
        setupToolbar(binding, binding.gamePlayerLevelsToolbarCl)
        // For example, a progress of 3 with 10 total levels fills the bar to 3 of 10 and passes
        // (3, 10) to levelsCounter.
        val currentLevel = GameLevelsProgress.currentLevel()
        val totalLevels = GameLevelsProgress.totalLevels()
        binding.levelText.text = "$currentLevel"
        binding.levelsCounterText.text = LocalizedStrings.levelsCounter(
            currentProgress,
            totalLevels
        )
        binding.levelsProgressBar.progress = currentProgress
        binding.levelsProgressBar.max = totalLevels
    }

    fun showScoreToolbar(level: GameLevelDto) {
        binding.gamePlayerToolbar.setBackgroundResource(R.color.game_toolbar_background_color)
        setupToolbar(binding, binding.gamePlayerScoreToolbarCl)
        // The level score is truncated to Int and becomes the bar's max, while the reward text and
        // bar restart at zero for the new level.
        val score = level.score.toInt()
        binding.scoreText.text = LocalizedStrings.playerScoreText(score)
        binding.rewardText.text = "0"
        binding.scoreProgressBar.progress = 0
        binding.scoreProgressBar.max = score
    }

    fun updateProgress(progress: Int) {
        // Clamps to the max set by showScoreToolbar, so with a max of 500 a progress of 620 shows
        // a full bar while the reward text still reads 620.
        val max = binding.scoreProgressBar.max
        if (progress >= max) {
            binding.scoreProgressBar.progress = max
        } else if (max > progress) {
            binding.scoreProgressBar.progress = progress
        }
        binding.rewardText.text = progress.toString()
    }

    /**
     * Hides the other two game toolbars and the base toolbar, then shows the container and the
     * chosen one; the action bar is detached, so only the custom back button drives onBackPressed.
     */
    private fun setupToolbar(binding: ActivityGameBinding, toolbar: ConstraintLayout) = with(binding) {
        listOf(gamePlayerScoreToolbarCl, gamePlayerLevelsToolbarCl, gamePlayerFinishedToolbarCl)
            .minus(toolbar)
            .plus(gameBaseToolbar)
            .hideAll()
        listOf(gamePlayerToolbar, toolbar)
            .showAll()
        setSupportActionBar(null)
        backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * Reverses setupToolbar. The action bar is cleared first so the base toolbar is attached
     * afresh with its up arrow enabled.
     */
    private fun initToolbars(binding: ActivityGameBinding) {
        with(binding) {
            gamePlayerToolbar.gone()
            gameBaseToolbar.visible()
            setSupportActionBar(null)
            setSupportActionBar(gameBaseToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun isGameFragmentVisible(): Boolean {
        // Only the last fragment in the manager's list is checked, and the exit dialog appears
        // only when it is a player whose game is visible.
        return supportFragmentManager.fragments.last() is GamePlayerFragment
                && (supportFragmentManager.fragments.last() as GamePlayerFragment).isGameVisible()
    }

    private fun setupLoadingDialog() {
        val frames = listOf(
            R.drawable.ic_game_loading_dialog,
            R.drawable.ic_game_loading_dialog_full
        )
        // Built once in onCreate with two frame drawables, then reused by showLoadingDialog and
        // dismissLoadingDialog.
        loadingDialog = LoadingDialog().apply {
            frames(frames)
            loop(false)
            scale(0.5f)
            repeatCount(0)
            fps(16)
            duration(200)
            offset(10)
            property("rotationY")
            interval(600)
            startValue(0f)
            endValue(180f)
            startAlpha(0f)
            endAlpha(1f)
        }
    }

    /**
     * Each screen is recorded under its tag, so back pops to the previous screen and eventually to
     * the main fragment.
     */
    private fun replaceFragment(fragment: BaseFragment<*>, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.game_container, fragment)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets the application context, which is not an activity, start
         * this activity.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context.applicationContext, GameActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }
}
