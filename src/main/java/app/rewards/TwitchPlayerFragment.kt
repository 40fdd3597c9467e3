/*
 * Shows a Twitch stream inside an embedded WebView, lets the user cycle through a list of channel
 * ids, and can swap in a WebView that StreamManager holds already loaded, such as one built by
 * PlayerPreloader. initPlayer is the hub: it rebuilds the channel list, restores saved WebView
 * state or resets to the closed state, and it raises the offline dialog. Fresh loads go through
 * postLoadVideo and loadHtmlPlayer, which fill StreamManager's HTML template. Channel changes
 * rewrite the iframe source with injected JavaScript instead of reloading the page. The
 * WebViewClient and touch listener set shared flags (networkError, showFallback, touchActive,
 * restoring, resumePending) that the next initPlayer or page-finished callback reads.
 */
package app.rewards

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.config.AppConfigStore
import app.dialogs.createNoInternetDialog
import app.localization.StreamManager
import app.localization2.AppUtils.configureWebView
import app.ui.applyVisibility
import app.ui.gone
import app.ui.invisible
import app.ui.visible
import com.imaylike.mncoins.R
import utils.Analytics
import app.localization2.MainUtil

/**
 * readyCallback is invoked from onPageFinished only after a channel switch has set resumePending,
 * so it fires at most once per switch rather than on every page load.
 */
class TwitchPlayerFragment constructor(var readyCallback: (() -> Unit)? = null) : BaseYouTubeFragment() {

    override fun getKeyPrefix(): String = "twitch"

    /**
     * Callable from any thread; the teardown runs on the UI thread, and nothing happens when the
     * fragment has no activity.
     */
    fun reset() {
        getActivity()?.runOnUiThread(::resetOnUi)
    }

    companion object{

    }

    //region TwitchPlayer inner listener classes

    private val webClient = object: WebViewClient(){

        // Only a finished load of the player base URL counts, matching the base URL given to
        // loadDataWithBaseURL, so other navigations leave the progress bar and flags untouched. On
        // the fresh-load path the player becomes visible here, not in attachPlayer.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if(url == "https://player.twitch.tv/"){
                progressBar?.let(::gone)
                webView?.let(::visible)
                controlsLayout?.let(::visible)
                if(resumePending){
                    resumePending = false
                    readyCallback?.let{ it() }
                }
                // A restored or preloaded page still shows the channel and size it was built with;
                // the switch injects the selected id and the current view size.
                if(restoring) {
                    restoring = false
                    scheduleChannelSwitch()
                }
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

            // Requests for about:blank come from resetOnUi and are excluded from both the retry
            // and the offline checks below; the description is only compared on API 23 and above.
            val errorDescription = error?.description
            // Retry a few times when the host could not be resolved
            if (request?.url?.toString() != "about:blank" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (errorDescription == "net::ERR_NAME_NOT_RESOLVED") {
                    // Example: the fourth ERR_NAME_NOT_RESOLVED finds retryCount at 3, skips the
                    // retry and falls through; that code is not in the connection list below, so
                    // networkError stays false and the method returns without reinitialising. A
                    // null getVideoId ends the whole callback. retryCount is reset to 0 only in
                    // attachPlayer.
                    if (retryCount < 3) {
                        retryCount++
                        postLoadVideo(getVideoId() ?: return)
                        return
                    }
                }
            }

            // Connection errors mark the player as offline
            if (request?.url?.toString() != "about:blank" && !networkError) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // networkError latches: once true, this block is skipped until the offline
                    // dialog's callback clears it. initPlayer sees the flag and shows that dialog.
                    networkError = errorDescription == "net::ERR_CONNECTION_ABORTED" ||
                            errorDescription == "net::ERR_CONNECTION_CLOSED" ||
                            errorDescription == "net::ERR_INTERNET_DISCONNECTED" ||
                            errorDescription == "net::ERR_ADDRESS_UNREACHABLE"
                    if (networkError) {
                        initPlayer(null)
                    }
                    return;
                }
                // Below API 23 any error on a non-blank request counts as a network error, with no
                // reinitialisation here.
                networkError = true;
            }
            // Only reached for about:blank requests, when networkError was already set, or below
            // API 23; initPlayer reads the result to decide on the offline dialog.
            showFallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    (errorDescription == "net::ERR_CONNECTION_ABORTED" ||
                    errorDescription == "net::ERR_INTERNET_DISCONNECTED" ||
                    errorDescription == "net::ERR_ADDRESS_UNREACHABLE" ||
                    errorDescription == "net::ERR_NAME_NOT_RESOLVED");
        }

        // Navigations to the exit prefix are always swallowed by returning true. The player is
        // torn down only when the user touched the view within the last 500 ms, a network error is
        // pending, or the URL contains ".end/", so other exit requests from the page are ignored.
        // All other URLs get default handling.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if (url != null && url.startsWith("https://exitme")) {
                if (touchActive || networkError || url.contains(".end/")) {
                    exitPending = url.contains(".end/")
                    handler.postDelayed({ -> exitPending = false }, 3000) // Clear the exit flag after 3 seconds
                    setPlaying(false)
                    initPlayer(null)
                }

                true
            }
            else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * Marks the view as touched for about 500 ms so shouldOverrideUrlLoading can tell exits
     * following a touch from ones the page raises without one.
     */
    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?) : Boolean {
            touchActive = true
            handler.postDelayed({ -> clearTouchHold() }, 500)
            // Parsed as (action or -1) == ACTION_MOVE: only move events are consumed and kept from
            // the WebView, while taps and a null event reach it.
            return event?.action ?: -1 == MotionEvent.ACTION_MOVE;
        }
    }

    //endregion

    //region TwitchPlayer instance variables

    private var restoring = false
    /**
     * Set by switchChannel and cleared by onPageFinished together with the readyCallback call.
     */
    private var resumePending = false
    private var exitPending = false
    /**
     * Lookup retries for the current load, capped at 3 in onReceivedError.
     */
    private var retryCount = 0
    /**
     * Channel ids from StreamManager, rebuilt by loadVideoList; currentIndex points into this list
     * and is -1 until it is loaded.
     */
    private val videoIds = mutableListOf<String>()
    private var currentIndex: Int = -1
    /**
     * Set by onReceivedError, cleared only by the offline dialog's callback in initPlayer.
     */
    private var networkError = false
    private var showFallback = false
    /**
     * True for roughly 500 ms after a touch, and reset to false at the start of initPlayer.
     */
    private var touchActive = false

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var playButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var prevButton: ImageButton? = null
    private var controlsLayout: ViewGroup? = null
    private val handler = Handler()

    //endregion

    override fun onViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(activity, view, savedInstanceState)
        showFallback = false
        // restoring here means a preloaded player exists that should be switched to the current
        // channel once it is shown.
        restoring = StreamManager.twitchStream.isSaveEnabled() && StreamManager.twitchStream.getPlayerView() != null

        webView = findRequiredView(R.id.twitchHeader) as WebView
        progressBar = findRequiredView(R.id.pbPlayer) as ProgressBar
        controlsLayout = findRequiredView(R.id.twitchControlsRl) as ViewGroup
        prevButton = findRequiredView(R.id.twitchPrevButton) as ImageButton
        playButton = findRequiredView(R.id.twitchPlayButton) as ImageButton
        nextButton = findRequiredView(R.id.twitchNextButton) as ImageButton

        // The views must be assigned before initPlayer runs below, because it configures webView
        // and changes their visibility.
        playButton?.setOnClickListener { onPlayClicked(activity, it) }
        prevButton?.setOnClickListener(::onPrevClicked)
        nextButton?.setOnClickListener(::onNextClicked)

        // The streams button sits outside this fragment's own view, hence the ancestor lookup.
        findViewInAncestors(R.id.main_menu_watch_streams_btn)?.setOnClickListener(::onStreamsClicked)

        initPlayer(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls made through webView?., including posted ones, become no-ops once the reference is
        // cleared.
        webView = null
    }

    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)
        val bundle = Bundle()
        // The WebView state is nested under "webViewState", the key initPlayer reads when
        // resuming.
        webView?.saveState(bundle)
        outState.putBundle("webViewState", bundle)
    }

    //region TwitchPlayer private helper methods

    private fun resizeFrame(){
        // Height falls back to 0 but width has no fallback: a null webView returns from
        // resizeFrame inside the string template before any script runs.
        val height = webView?.height ?: 0
        val resizeScript = "(function() {\n" +
                "                                                    var frame = document.getElementsByTagName('iframe')[0];\n" +
                "                                                    var src = frame.src;\n" +
                "                                                    frame.width = ${webView?.width ?: return};\n" +
                "                                                    frame.height = ${height}; \n" +
                "                                                    \n" +
                "                                                    return frame.src;\n" +
                "                                                })();"
        // Resizes the first iframe in the page to the WebView's size in pixels; the returned src
        // is discarded.
        webView?.evaluateJavascript(resizeScript) { script -> ignoreJsResult(script) }
    }

    private fun scheduleResize(){
        webView?.post { resizeFrame() }
    }

    /**
     * Receives evaluateJavascript results and drops them.
     */
    private fun ignoreJsResult(script: String){

    }



    /**
     * Changes channel without reloading the page by editing the iframe's src in place. The script
     * takes the text after 'channel=' (hence +8, its length) up to the next '&' and replaces it
     * with getVideoId(). Example: a src containing channel=alpha&parent=x with id beta becomes
     * channel=beta&parent=x. The frame is resized to the WebView in the same step.
     */
    private fun switchChannel() {
        val height = webView?.height ?: 0
        val switchChannelScript = "(function() {\n" +
                "                                                    var frame = document.getElementsByTagName('iframe')[0];\n" +
                "                                                    var src = frame.src;\n" +
                "                                                    frame.width = ${webView?.width ?: return};\n" +
                "                                                    frame.height = ${height}; \n" +
                "                                                    \n" +
                "                                                    var indexOfStartChannelName = src.indexOf('channel=') + 8\n" +
                "                                                    var indexOfEndChannelName = src.substring(indexOfStartChannelName).indexOf('&') + indexOfStartChannelName\n" +
                "                                                    var channelName = src.substring(indexOfStartChannelName, indexOfEndChannelName);\n" +
                "                                                    frame.src = src.replace(channelName, '${getVideoId()}');\n" +
                "                                                    \n" +
                "                                                    return frame.src;\n" +
                "                                                })();"
        // Lets the next finished player page fire readyCallback, once per switch.
        resumePending = true
        webView?.evaluateJavascript(switchChannelScript){ script -> ignoreJsResult(script) }
    }

    /**
     * updateNavButtons depends only on the list size, so running it before the index changes does
     * not matter.
     */
    private fun setCurrentIndex(newIndex: Int) {
        updateNavButtons()
        currentIndex = newIndex
    }

    private fun clearTouchHold() {
        touchActive = false
    }
    
    /**
     * The online path closes the player: the WebView state is handed to the stream when saving is
     * enabled, then reset blanks and hides the view. Offline, only the no-internet dialog is
     * shown.
     */
    private fun onPlayClicked(activity: Activity, view: View) {
        if (!MainUtil.isOnline()) {
            val popup = createNoInternetDialog(activity, {})
            popup.show()
        } else {
            val stream = StreamManager.twitchStream
            if (stream.isSaveEnabled()) {
                val bundleToSave = Bundle()
                webView?.saveState(bundleToSave)
                stream.savePlayerState(bundleToSave)
            }
            reset()
        }
    }

    /**
     * Previous and next are visible only when there are at least two channels to move between.
     */
    private fun updateNavButtons() {
        prevButton?.applyVisibility(videoIds.count() > 1)
        nextButton?.applyVisibility(videoIds.count() > 1)
    }

    private fun onPrevClicked(view: View){
        selectPrevious()
    }

    private fun onNextClicked(view: View){
        selectNext()
    }

    /**
     * Posted so the load runs on the UI thread; with no WebView the request is dropped.
     */
    private fun postLoadVideo(videoId: String) {
        webView?.post { -> loadHtmlPlayer(videoId) }
    }

    /**
     * Fills the template placeholders with the view size in pixels and the channel id. Example: a
     * 1080x608 WebView and id beta turn mWidth, mHeight and mVideoId into 1080, 608 and beta. A
     * null webView returns before loading or setPlaying(true).
     */
    private fun loadHtmlPlayer(videoId: String) {
        try {
            val htmlTemplate = StreamManager.twitchStream.getHtmlTemplate()
            val height = webView?.height ?: return
            val htmlData = htmlTemplate
                    .replace("mWidth", "${webView?.width ?: return}")
                    .replace("mHeight", "$height")
                    .replace("mVideoId", videoId)
            webView?.loadDataWithBaseURL("https://player.twitch.tv/", htmlData, "text/html", "utf-8", null)
            setPlaying(true)
        } catch (ex: Exception) {
            // Failures while building or loading the player are ignored
        }
    }

    //endregion

    private fun attachPlayer(playerView: WebView?, savedPlayerState: Bundle?, videoId: String){
        // Two paths: a preloaded WebView with no saved state replaces the layout's own WebView;
        // otherwise the existing WebView either restores saved state or loads the channel, hidden
        // behind the progress bar on the load path until onPageFinished.
        Analytics.logEvent("twitch_play_pressed")
        if(playerView != null && savedPlayerState == null){
            //Append the preloaded player to view from Preloader
            val parent = findRequiredView(R.id.playerHeader) as? RelativeLayout
            val layoutParams = webView?.layoutParams
            val newId = webView?.id
            // The preloaded view takes over the old view's id and layout params so the layout and
            // later lookups keep working, and the stream's reference to it is cleared.
            if(parent != null && layoutParams != null && newId != null) {
                parent.removeView(webView)
                playerView?.id = newId
                playerView?.layoutParams = layoutParams
                parent.addView(playerView)
                webView = playerView
                playerView.configureWebView(webClient, touchListener)
                StreamManager.twitchStream.setPlayerView(null)
            }
            webView?.let(::visible)
            controlsLayout?.let(::visible)
            findRequiredView(R.id.playerHeader).visible()
            findViewInAncestors(R.id.playerContainer)?.let(::visible)
            findViewInAncestors(R.id.main_menu_watch_streams_btn)?.let(::gone)
            findViewInAncestors(R.id.panelTop)?.let(::gone)
            findViewInAncestors(R.id.panel_top)?.let(::gone)
            setPlaying(true)
            // The preloaded page may show another channel at another size; the switch applies the
            // current channel and the view size.
            if(restoring){
                scheduleChannelSwitch()
            }
        }else{
            webView?.let(::invisible)
            controlsLayout?.let(::invisible)
            findRequiredView(R.id.playerHeader).visible()
            findViewInAncestors(R.id.playerContainer)?.let(::visible)
            findViewInAncestors(R.id.main_menu_watch_streams_btn)?.let(::gone)
            findViewInAncestors(R.id.panelTop)?.let(::gone)
            findViewInAncestors(R.id.panel_top)?.let(::gone)
            progressBar?.let(::visible)

            if(savedPlayerState != null){
                //Create and load a new player from saved state
                progressBar?.let(::gone)
                webView?.let(::visible)
                controlsLayout?.let(::visible)
                setPlaying(true)
                // restoring makes onPageFinished schedule a channel switch once the restored page
                // finishes.
                restoring = true
                webView?.restoreState(savedPlayerState)
            } else {
                //Load the new video as requested; it gets three fresh attempts at a lookup failure
                retryCount = 0
                postLoadVideo(videoId)
            }
        }
    }

    /**
     * A null video id shows the fallback instead of a player; otherwise attaching runs on the UI
     * thread, or not at all without an activity.
     */
    private fun startPlayback(playerView: WebView?, savedPlayerState: Bundle?){
        val videoId = getVideoId()
        if(videoId == null){
            showFallbackOnUi()
        } else {
            getActivity()?.runOnUiThread { -> attachPlayer(playerView, savedPlayerState, videoId) }
        }
    }

    private fun onStreamsClicked(view: View){
        // A non-null saved state sends attachPlayer down the restore path even when a preloaded
        // view exists.
        val savedState = StreamManager.twitchStream.takeSavedState()
        startPlayback(StreamManager.twitchStream.getPlayerView(), savedState)
    }

    /**
     * Example: with ids [a, b, c] and current id b the index becomes 1; with current id z the
     * index becomes 0 and the id is set to a. An empty or null list shows the fallback and leaves
     * initialization unchanged.
     */
    private fun loadVideoList(){
        videoIds.clear()
        val streamIDs = StreamManager.twitchStream.getStreamIds()
        if (streamIDs != null) videoIds.addAll(streamIDs)
        if (videoIds.isEmpty()) {
            showFallbackOnUi()
        } else {
            //Try to start on the channel selected by the user
            val videoId = getVideoId()
            if(videoId != null && videoIds.any { id -> id == videoId }) {
                //Keep currently set video id
                setCurrentIndex(videoIds.indexOf(videoId))
            } else {
                //Fall back to the first channel
                setCurrentIndex(0)
                setVideoId(videoIds[currentIndex])
            }
            setInitialized(true)
            // After a successful load the player is left closed; it opens when the streams button
            // is pressed.
            reset()
        }
    }

    private fun showFallbackOnUi(){
        getActivity()?.runOnUiThread(::showFallbackUi)
    }

    /**
     * Swaps the player area and streams button for the top panels.
     */
    private fun showFallbackUi(){
        webView!!.gone()
        controlsLayout?.let(::gone)
        findRequiredView(R.id.playerHeader).gone()
        findViewInAncestors(R.id.playerContainer)?.let(::gone)
        findViewInAncestors(R.id.main_menu_watch_streams_btn)?.let(::gone)

        findViewInAncestors(R.id.panel_top)?.let(::visible)
        findViewInAncestors(R.id.panelTop)?.let(::visible)
    }

    /**
     * Loading about:blank stops the current stream, and onReceivedError skips errors for that URL.
     * The streams button is shown again so the player can be reopened.
     */
    private fun resetOnUi(){
        setPlaying(false)
        Analytics.logEvent("twitch_play_enabled")
        webView?.loadUrl("about:blank")
        webView?.let(::gone)
        findRequiredView(R.id.playerHeader).gone()
        findViewInAncestors(R.id.playerContainer)?.let(::gone)
        findViewInAncestors(R.id.main_menu_watch_streams_btn)?.let(::visible)
        findViewInAncestors(R.id.panel_top)?.let(::visible)
        findViewInAncestors(R.id.panelTop)?.let(::visible)
    }

    private fun initPlayer(savedInstanceState: Bundle?) {
        val savedState = savedInstanceState != null
        // Cleared before the check, so the dialog appears whenever networkError or showFallback is
        // set. Its callback clears networkError, recomputes showFallback from connectivity and
        // resets the player.
        touchActive = false
        webView.configureWebView(webClient, touchListener)
        if ((networkError && !touchActive) || showFallback) {
            getActivity()?.let { activity ->
                val popup = createNoInternetDialog(activity, { ->
                    networkError = false
                    showFallback = !MainUtil.isOnline()
                    reset()
                })
                popup.show()
            }
        }

        //Reload the stream list unless there is a player to resume
        if (!isInitialized() || getVideoId() == null || !savedState || (AppConfigStore.isTwitchEnabled && !isPlaying())) {
            // Example: initialized, id set, saved state present and Twitch enabled: if isPlaying()
            // is false the list reloads, if true the saved player is resumed below.
            loadVideoList()
        } else if (isPlaying()) {
            if(savedState){
                //Resume an existing player instance
                updateNavButtons()
                controlsLayout?.let(::invisible)
                findRequiredView(R.id.playerHeader).visible()
                findViewInAncestors(R.id.playerContainer)?.let(::visible)
                findViewInAncestors(R.id.panelTop)?.let(::gone)
                findViewInAncestors(R.id.panel_top)?.let(::gone)
                progressBar?.let(::gone)
                webView?.let(::visible)
                controlsLayout?.let(::visible)

                //restore the saved state of the webview
                var webViewBundle: Bundle? = null
                if(savedInstanceState != null)
                    webViewBundle = savedInstanceState.getBundle("webViewState")
                if(webViewBundle != null) {
                    // restoring lets onPageFinished switch to the current channel, and the resize
                    // 500 ms later fits the iframe to the restored view.
                    restoring = true
                    webView?.restoreState(webViewBundle)
                    handler.postDelayed({ scheduleResize() }, 500)
                }
            } else {
                //Load a fresh player instance
                startPlayback(null, null)
            }
        } else {
            // Reached only when saved state exists, nothing is playing and Twitch is disabled in
            // AppConfigStore.
            reset()
        }
    }

    /**
     * Posted so the script runs on the UI thread; skipped when there is no WebView.
     */
    private fun scheduleChannelSwitch(){
        webView?.post { switchChannel() }
    }

    /**
     * Wraps around: with three channels, previous from index 0 goes to 2. The new id is applied by
     * a channel switch, not a page reload.
     */
    private fun selectPrevious() {
        if (currentIndex - 1 >= 0) {
            setCurrentIndex(currentIndex - 1)
        } else {
            setCurrentIndex(videoIds.lastIndex)
        }
        setVideoId(videoIds[currentIndex])
        setInitialized(true)
        scheduleChannelSwitch()
    }

    /**
     * Wraps around: with three channels, next from index 2 goes to 0.
     */
    private fun selectNext() {
        if (currentIndex + 1 < videoIds.count()) {
            setCurrentIndex(currentIndex + 1)
        } else {
            setCurrentIndex(0)
        }
        setVideoId(videoIds[currentIndex])
        setInitialized(true)
        scheduleChannelSwitch()
    }

    /**
     * Builds a WebView off screen and starts loading the player template at zero size, so
     * attachPlayer can insert it later and a channel switch can size it. The callback runs
     * synchronously inside init, before the page has finished loading, and receives null if
     * building or loading throws.
     */
    class PlayerPreloader(context: Context, videoId: String, callback: (WebView?) -> Unit){
        init{
            val tmpWebView = WebView(context)
            tmpWebView.configureWebView()
            try{
                tmpWebView.loadDataWithBaseURL(
                    "https://player.twitch.tv/",
                    StreamManager.twitchStream.getHtmlTemplate()
                        .replace("mWidth", "0")
                        .replace("mHeight", "0")
                        .replace("mVideoId", videoId),
                    "text/html",
                    "utf-8",
                    null
                )
                callback(tmpWebView)
            }catch(ex: Exception){
                callback(null)
            }
        }
    }
}
