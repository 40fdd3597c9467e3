/*
 * Runs a mission's game in a web view and walks the player through a queue of game events, each
 * shown as a popup. Session start and finish go either to NetworkProvider or to the local session
 * functions, and the responses reach subclasses through onGameStarted and onGameFinished.
 * startEventFlow shows the first queued event. After that, each popup's callbacks either remove
 * the event and show the next one, or set request flags on the current event that
 * handleStateChanges reads when an ad state arrives. The mission, queue, current event and flags
 * are fields of a retained instance, so they outlive view recreation.
 */
package app.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebStorage
import app.api.NetworkProvider
import databinding.GamePlayerBinding
import app.localization2.AppUtils.handleErrorResponse
import com.ixritec.common.gui.activities.GameActivity
import com.ixritec.common.gui.base.BaseOfferFragment
import app.functions.finishLocalGameSession
import app.functions.getMissions
import app.functions.isExtraChanceAvailable
import app.functions.isMissionsLoaded
import app.functions.loadGameHtml
import app.functions.openScoreScript
import app.functions.openStartScript
import app.functions.startLocalGameSession
import app.localization.LocalizedStrings
import app.api.ApiResponse
import app.rewards.AdState
import app.settings.PrefKey
import app.ui.setVisibilityFlags
import app.ui.applyVisibility
import app.ui.isVisibleOnScreen
import app.ui.makeToast
import utils.Analytics
import utils.getColor
import utils.getFormattedString
import com.imaylike.mncoins.R
import com.ixritec.common.network.models.games.GameEventDto
import com.ixritec.common.network.models.games.GameLevelDto
import com.ixritec.common.network.models.games.GameSessionFinishResponse
import com.ixritec.common.network.models.games.GameSessionStartResponse
import com.ixritec.common.network.models.games.GamesMissionDto

abstract class GameBasePlayerFragment : BaseOfferFragment<GamePlayerBinding>(R.layout.game_player) {

    /**
     * Null when the fragment is detached or hosted by an activity other than GameActivity, and
     * calls made through it are then skipped.
     */
    protected val activityOrNull get() = activity as? GameActivity

    /**
     * Set only through setMission. While it is null, no script is injected and setupWebView does
     * nothing.
     */
    private var mission: GamesMissionDto? = null
    /**
     * Holds the event whose popup is showing. eventHandler sets it after show() and
     * defaultEventHandler clears it. handleStateChanges reads it to decide what an ad outcome
     * unlocks.
     */
    private var currentEvent: GameEventDto? = null

    /**
     * Non-null once setupWebView has configured the web view, and kept across view recreation
     * because the instance is retained.
     */
    private var webClient: GameWebViewClient? = null

    private var loading = false
    /**
     * Shows one queued event as a popup. startEventFlow sets it, and it is cleared when the last
     * queued event is confirmed.
     */
    private var eventHandler: ((GameEventDto) -> Unit)? = null
    /**
     * Read when the FAIL_LEVEL popup is built; while it is true, the extra chance button is left
     * out.
     */
    private var extraChanceUsed = false
    /**
     * Set true when a finish request starts and false when an extra chance restarts the session.
     * Subclasses read it through isAwaitingFinish.
     */
    private var awaitingFinish = false

    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    private val onBackCallback: () -> Unit = { requireActivity().onBackPressed() }
    /**
     * Request flags set on the current event before this runs are read back by handleStateChanges
     * once AD_WATCHED or AD_WAITING_TIMEOUT arrives.
     */
    private val onExitCallback: () -> Unit = { tryShowAd() }

    private var eventQueue: MutableList<GameEventDto> = ArrayList()
    /**
     * Runs when a popup is closed without an ad, or after an ad with no pending request. For a
     * START_LEVEL event with level 3, it shows the score toolbar for getLevel(2), the level just
     * completed.
     */
    private var defaultEventHandler: (GameEventDto) -> Unit = { currentGameEvent ->
        if (currentGameEvent.restartGame) {
            // The start script runs in the page before new start data is requested.
            addStartScript()
            loadGameStartData()
        }
        if (currentGameEvent.type == GameEventDto.Type.START_LEVEL) {
            val completedLevel = currentGameEvent.level?.let { getLevel(it - 1) }
            if (completedLevel != null) activityOrNull?.showScoreToolbar(completedLevel)
        }
        currentEvent = null
    }

    /**
     * A null extra level list counts the same as an empty one.
     */
    private fun hasAdditionalLevels(mission: GamesMissionDto) = !mission.config.extraLevels.isNullOrEmpty()

    /**
     * Maps a level counter onto the regular list first, then onto the extra list. With 5 regular
     * and 3 extra levels, counter 6 selects extraLevels[1].
     */
    private fun getLevel(
        completedLevel: Int?,
    ): GameLevelDto {
        var levels = mission?.config?.levels ?: emptyList()
        val extraLevels = mission?.config?.extraLevels ?: emptyList()
        // A null argument falls back to mission.completedLevel, which must then be non-null.
        var level = completedLevel ?: mission?.completedLevel!!
        // Levels past the regular ones continue in the extra levels
        val isExtraFlow = level >= levels.size && extraLevels.isNotEmpty()
        if (isExtraFlow) level -= levels.size
        if (isExtraFlow) levels = extraLevels

        // Counters past the end are clamped to the last level. With 5 regular and 3 extra levels,
        // counter 9 yields extraLevels[2]; with no extra levels, counter 7 yields levels[4].
        return if (level >= levels.size) levels.last() else levels[level]
    }

    private fun handleStartResponse(response: ApiResponse<GameSessionStartResponse>?) {
        // handleErrorResponse returns true when it handled an error, and it gets a retry lambda that
        // repeats the same request. In that case the loading view stays visible and the response
        // is not used.
        val handled = handleErrorResponse(response, requireContext()) { loadGameStartData() }
        binding.setLoadingVisible(handled)
        if (handled) return
        // When no error was handled but data is null, the loading view is hidden and onGameStarted
        // is not called.
        response?.data?.let { onGameStarted(it) }
    }

    private fun handleFinishResponse(response: ApiResponse<GameSessionFinishResponse>?, score: Double) {
        // The retry sends the finish request again with the same score.
        val handled = handleErrorResponse(response, requireContext()) { loadGameFinishData(score) }
        binding.setLoadingVisible(handled)
        if (handled) return
        response?.data?.let { onGameFinished(it) }
    }

    /**
     * Reads the mission's start script fresh on each call and runs it in the current page.
     */
    protected fun addStartScript() {
        mission?.let {
            val script = openStartScript(it).bufferedReader().readText()
            binding.gamePlayerWv.evaluateJavascript(script, null)
        }
    }

    /**
     * True when the missions list is not loaded or does not contain missionId. In that case start
     * and finish go to the server rather than to the local session functions.
     */
    protected fun hasNoActiveMission() = !isMissionsLoaded() || getMissions().none { it.id == missionId }

    protected fun setupWebView() {
        val mission = mission
        // The web view is configured once per view: again only when a recreated view has loaded
        // nothing yet. Web storage is cleared before the first load, so a game starts without data
        // left from an earlier one.
        if (mission != null && (webClient == null || binding.gamePlayerWv.url == null)) {
            val html = loadGameHtml(mission)
            webClient = GameWebViewClient("about:blank", html, webConfig)
            val webSettings = binding.gamePlayerWv.settings
            WebStorage.getInstance().deleteAllData()
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.allowFileAccess = true
            binding.gamePlayerWv.webViewClient = webClient!!
            binding.gamePlayerWv.loadUrl("about:blank")
        }
    }

    /**
     * Installs eventHandler and shows only the head of eventQueue; confirmCallback then shows the
     * later events one at a time. With an empty queue the handler is set but nothing is shown.
     */
    protected fun startEventFlow(game: GamesMissionDto, awaitingFinish: Boolean) {
        eventHandler = { event ->
            val popupModel = buildEventModel(game, event, awaitingFinish)
            val closeCallback: () -> Boolean = {
                if (!event.isShowAd && PrefKey.isUserWatchedGameAd.boolean) {
                    currentEvent?.let { defaultEventHandler(it) }
                    true
                } else {
                    onExitCallback()
                    false
                }
            }
            val confirmCallback: () -> Unit = {
                val position = eventQueue.indexOf(event)
                eventQueue.remove(event)
                if (position < eventQueue.size) {
                    // position is taken before removal, so the event that followed the removed one
                    // now sits at that index. With [A, B, C] and B confirmed, C is shown next.
                    // Confirming C leaves position equal to the size, which ends the flow.
                    eventHandler?.invoke(eventQueue[position])
                } else {
                    eventHandler = null
                    // confirmCallback is wired as the dismiss callback. When the last event is
                    // MISSION_FINISHED, the back handling runs twice in a row.
                    if (event.type == GameEventDto.Type.MISSION_FINISHED) {
                        onBackCallback()
                        onBackCallback()
                    }
                }
            }
            val buttonCallback: () -> Unit = {
                if (event.type == GameEventDto.Type.MISSION_FINISHED) {
                    // handleStateChanges reads these flags after the ad. For MISSION_FINISHED it
                    // unlocks extra levels. extraChanceRequested is true for FAIL_LEVEL and is
                    // reset to false for every other type.
                    event.extraLevelsRequested = true
                }
                event.extraChanceRequested = event.type == GameEventDto.Type.FAIL_LEVEL
                onExitCallback()
            }
            taskPopupController
                .setInflater(layoutInflater)
                .setConfirmCallback(closeCallback)
                .setSecondaryCallback(buttonCallback)
                .setDismissCallback(confirmCallback)
                .setStartCallback(onBackCallback)
                .setType(popupModel)
                .show()
            currentEvent = event
        }
        eventQueue.firstOrNull()?.let { eventHandler?.invoke(it) }
    }

    protected fun isLoading() = loading

    protected fun setMission(model: GamesMissionDto?) {
        mission = model
    }

    protected fun isAwaitingFinish() = awaitingFinish

    protected fun setExtraChanceUsed(value: Boolean) {
        extraChanceUsed = value
    }

    /**
     * Disables clicks on the web view, then starts the session remotely or locally, as
     * hasNoActiveMission decides. A null local response leaves the loading state as it was and
     * calls no subclass.
     */
    protected fun loadGameStartData() {
        binding.gamePlayerWv.isClickable = false
        if (hasNoActiveMission()) {
            runGuarded {
                doAsyncAndThenUi({ NetworkProvider.startGameSession(missionId) }) { response ->
                    handleStartResponse(response)
                }
            }
        } else {
            val response = startLocalGameSession(missionId)
            if (response != null) {
                binding.setLoadingVisible(false)
                onGameStarted(response)
            }
        }
    }

    /**
     * True only when no popup is showing, the loading flag is false, the web view is visible on
     * screen and the fragment is resumed.
     */
    fun isGameInteractive(): Boolean {
        if (!taskPopupController.isShowing() && !loading) {
            if (binding.gamePlayerWv.isVisibleOnScreen() && isResumed) {
                return true
            }
        }
        return false
    }

    protected fun getMission() = mission

    protected fun setLoading(value: Boolean) {
        loading = value
    }

    protected fun getOnBackCallback() = onBackCallback

    protected fun setAwaitingFinish(value: Boolean) {
        awaitingFinish = value
    }

    /**
     * Shows the progress view and hides the web view, or the reverse.
     */
    protected fun GamePlayerBinding.setLoadingVisible(isVisible: Boolean) {
        progress.applyVisibility(isVisible)
        gamePlayerWv.setVisibilityFlags(!isVisible, true)
    }

    protected fun getEventQueue() = eventQueue

    /**
     * awaitingFinish is set before either path runs, so it already holds while the request is
     * pending.
     */
    protected fun loadGameFinishData(score: Double) {
        binding.gamePlayerWv.isClickable = false
        awaitingFinish = true
        if (hasNoActiveMission()) {
            runGuarded {
                doAsyncAndThenUi({ NetworkProvider.finishGameSession(missionId, score) }) { response ->
                    handleFinishResponse(response, score)
                }
            }
        } else {
            val response = finishLocalGameSession(missionId, score)
            if (response != null) {
                binding.setLoadingVisible(false)
                onGameFinished(response)
            }
        }
    }

    /**
     * Only AD_WATCHED and AD_WAITING_TIMEOUT act. AD_SKIPPED clears the watched-ad preference and
     * other states are ignored. A double reward token takes priority over an extra levels request,
     * which takes priority over an extra chance. With none of these pending, the popup is
     * dismissed and the default handler runs. Each request branch returns, so any later states in
     * the list are not processed.
     */
    override fun handleStateChanges(changedStates: List<AdState>) {
        super.handleStateChanges(changedStates)
        for (state in changedStates) {
            if (state != AdState.AD_WATCHED && state != AdState.AD_WAITING_TIMEOUT) {
                if (state == AdState.AD_SKIPPED) {
                    doOnUi {
                        PrefKey.isUserWatchedGameAd.boolean = false
                    }
                }
                continue
            }
            val watchAdToken = currentEvent?.doubleRewardToken
            if (watchAdToken != null) {
                runGuarded {
                    doAsyncAndThenUi({ NetworkProvider.claimDoubleReward(missionId, watchAdToken) }) { response ->
                        val data = response?.data
                        if (data != null) {
                            // New events are shown right after the current one
                            val insertIndex = eventQueue.indexOf(currentEvent)
                            val newEvents = data.events.map { newEvent ->
                                newEvent.isShowAd = currentEvent?.isShowAd ?: false
                                // A new event is final only if it is DOUBLE_REWARD_COMPLETED and
                                // no MISSION_FINISHED is already queued. The ad flag is copied
                                // from the current event, or false when there is none.
                                newEvent.isFinalEvent = newEvent.type == GameEventDto.Type.DOUBLE_REWARD_COMPLETED &&
                                    eventQueue.none { it.type == GameEventDto.Type.MISSION_FINISHED }
                                newEvent
                            }
                            // Take the queue [PASS_LEVEL, MISSION_FINISHED] with PASS_LEVEL
                            // current: DOUBLE_REWARD_COMPLETED goes to index 1 and is not final.
                            // Once confirmCallback removes PASS_LEVEL, it is the next event shown.
                            // If the current event is not in the queue, indexOf gives -1 and the
                            // new events go to the front.
                            eventQueue.addAll(insertIndex + 1, newEvents)
                            taskPopupController.dismiss()
                        } else {
                            makeToast(R.string.main_internal_error_message)
                        }
                    }
                }
                // The remaining states are not handled once a request is sent
                return
            }
            if (currentEvent?.extraLevelsRequested == true) {
                runGuarded {
                    doAsyncAndThenUi({ NetworkProvider.unlockExtraLevels(missionId) }) { response ->
                        if (response?.data != null) {
                            // On success the flow matches a restarting event: the start script
                            // runs and start data is reloaded.
                            addStartScript()
                            loadGameStartData()
                            taskPopupController.dismiss(false)
                        } else {
                            makeToast(R.string.main_internal_error_message)
                        }
                    }
                }
                return
            }
            if (currentEvent?.extraChanceRequested == true) {
                // The extra chance is marked as used before the request is sent, so FAIL_LEVEL
                // will not offer it again in this fragment unless the restart fails. The game then
                // resumes from the event's score, or from 0 when there is none.
                extraChanceUsed = true
                // The session is started again, so the fragment is no longer awaiting a finish.
                awaitingFinish = false
                runGuarded {
                    doAsyncAndThenUi({ NetworkProvider.startGameSession(missionId) }) { response ->
                        if (response?.data != null) {
                            addScoreScript(currentEvent?.score ?: 0.0)
                            taskPopupController.dismiss(false)
                        } else {
                            extraChanceUsed = false
                            makeToast(R.string.main_internal_error_message)
                        }
                    }
                }
                return
            }
            // With no request pending, records that a game ad was watched, so later popups without
            // their own ad can close directly through closeCallback.
            doOnUi {
                PrefKey.isUserWatchedGameAd.boolean = true
                taskPopupController.dismiss()
                currentEvent?.let { defaultEventHandler(it) }
            }
        }
    }

    /**
     * Builds the popup model for the level at game.completedLevel, which must be non-null. The
     * level number shown is that index plus one within its list. Every popup except
     * FREQUENCY_REWARD uses the event's reward when present, otherwise the level's reward.
     */
    protected fun buildEventModel(
        game: GamesMissionDto,
        event: GameEventDto,
        awaitingFinish: Boolean
    ): PopupItem {
        val iconUrl = "https://api.app.example/" + game.icon
        val plainLevels = game.config.levels
        val plainExtraLevels = game.config.extraLevels ?: emptyList()
        val level = game.completedLevel!!
        // This is the same mapping as getLevel. With 5 regular levels, completedLevel 6 becomes
        // index 1 of the extra list and is shown as level 2.
        val isExtraFlow = level >= plainLevels.size && plainExtraLevels.isNotEmpty()
        val completedLevel = if (isExtraFlow) level - plainLevels.size else level
        val levels = if (isExtraFlow) plainExtraLevels else plainLevels

        val safeLevel = if (completedLevel >= levels.size) levels.last() else levels[completedLevel]

        return when (event.type) {
            GameEventDto.Type.START_LEVEL -> TaskPopup(
                iconUrl,
                event.reward ?: safeLevel.reward,
                event.isShowAd,
                LocalizedStrings.playerScoreText(safeLevel.score.toInt()),
                completedLevel + 1
            )
            GameEventDto.Type.PASS_LEVEL -> {
                Analytics.logEvent("Pass level")
                val taskText = LocalizedStrings.levelsCounter(completedLevel + 1, levels.size)
                val button = ButtonInfo(
                    getFormattedString(R.string.game_popup_double_reward_text),
                    getColor(R.color.game_popup_double_reward_color),
                    R.drawable.game_ic_watch_ad
                )
                RewardPopup(
                    iconUrl,
                    event.reward ?: safeLevel.reward,
                    event.isShowAd,
                    taskText,
                    button
                )
            }
            GameEventDto.Type.FAIL_LEVEL -> {
                Analytics.logEvent("Fail level")
                // The button appears only when the mission allows an extra chance and none has
                // been used in this fragment.
                val extraChance = isExtraChanceAvailable(game) && !extraChanceUsed
                val score = event.score!!
                // The event must carry a score. It is shown as a truncated percent of the level
                // target: 45 of 60 gives 75.
                val scoreText = (score / safeLevel.score * 100).toInt()
                val taskText = LocalizedStrings.failProgressText(scoreText)
                val button = if (extraChance) {
                    ButtonInfo(
                        getFormattedString(R.string.game_popup_extra_chance_text),
                        getColor(R.color.game_popup_extra_chance_color),
                        R.drawable.game_ic_watch_ad
                    )
                } else {
                    null
                }
                FailPopup(
                    iconUrl,
                    event.reward ?: safeLevel.reward,
                    event.isShowAd,
                    taskText,
                    button
                )
            }
            GameEventDto.Type.FREQUENCY_REWARD -> {
                // Both the title and the reward come only from the event, so frequency and reward
                // must be non-null.
                val taskText = LocalizedStrings.gamePopupFrequencyTitle(event.frequency!!)
                SuccessPopup(
                    iconUrl,
                    event.reward!!,
                    event.isShowAd,
                    taskText
                )
            }
            GameEventDto.Type.MISSION_FINISHED -> {
                Analytics.logEvent("Mission Finished")
                val taskText = LocalizedStrings.levelsCounter(completedLevel + 1, levels.size)
                // The extra levels button appears only when extra levels exist and are not yet
                // enabled for the mission.
                val button = if (hasAdditionalLevels(game) && game.extraLevelsEnabled != true) {
                    ButtonInfo(
                        getFormattedString(R.string.game_popup_additional_levels_text),
                        getColor(R.color.game_popup_extra_levels_color),
                        R.drawable.game_ic_extra_levels
                    )
                } else {
                    null
                }
                MissionFinishedPopup(
                    iconUrl,
                    event.reward ?: safeLevel.reward,
                    event.isShowAd,
                    taskText,
                    button
                )
            }
            // Adds the event's reward to the level's, or doubles the level's reward. A reward of
            // 20 on a level of 30 gives 50; with no event reward it gives 60.
            GameEventDto.Type.DOUBLE_REWARD_COMPLETED -> {
                Analytics.logEvent("Pass level")
                val taskText = LocalizedStrings.levelsCounter(completedLevel + 1, levels.size)
                RewardPopup(
                    iconUrl,
                    event.reward?.plus(safeLevel.reward) ?: safeLevel.reward * 2,
                    event.isShowAd,
                    taskText
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps the mission, queue and flags while the view is rebuilt.
        // setupWebView checks the web view's url to cover that case.
        retainInstance = true
    }

    override fun onDestroy() {
        taskPopupController.dismiss(false)
        // The activity is told the mission closed only when the missions list is not loaded.
        if (!isMissionsLoaded()) {
            activityOrNull?.onMissionClosed(missionId)
        }
        super.onDestroy()
    }

    protected fun getOnExitCallback() = onExitCallback

    /**
     * Does nothing while mission is null. toInt truncates, so 123.9 is passed as 123.
     */
    protected fun addScoreScript(score: Double) {
        mission?.let {
            // The script is a format string that receives the score as an integer
            val script = openScoreScript(it).bufferedReader().readText().format(score.toInt())
            binding.gamePlayerWv.evaluateJavascript(script, null)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> GamePlayerBinding =
        { inflater, parent, attach -> GamePlayerBinding.inflate(inflater, parent, attach) }

    /**
     * Replaces the list object. confirmCallback and handleStateChanges read the field when they
     * run, so they use the new list.
     */
    protected fun setEventQueue(queue: MutableList<GameEventDto>) {
        eventQueue = queue
    }

    /**
     * Receives a start from either the server or the local session function, after the loading
     * view has been hidden.
     */
    abstract fun onGameStarted(response: GameSessionStartResponse)

    /**
     * Receives a finish from either path, after the loading view has been hidden.
     */
    abstract fun onGameFinished(response: GameSessionFinishResponse)

    abstract val missionId: Int

    /**
     * Shows the event popups and fires the callbacks wired in startEventFlow.
     */
    abstract val taskPopupController: GamePopupBuilder

    /**
     * Passed to the web view client when setupWebView configures the web view.
     */
    abstract val webConfig: GameListener

}
