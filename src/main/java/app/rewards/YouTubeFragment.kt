/*
 * Shows a live video from a configured channel in an embedded player, switching among three
 * layouts: all hidden with the panel showing, the panel with a watch button, and the playing
 * player. onViewCreated finds the player, ties it to the activity lifecycle and wires the button
 * and player listeners. When the player is ready, onPlayerReady either starts a background search
 * when no video id is known or restores the layout from the saved flags. The search uses the
 * YouTube Data API with the companion's key and channel, stores the first result's id and posts
 * layout changes to the UI thread. Every request carries the app's package name and a signing
 * certificate hash as headers.
 */
package app.rewards

import com.google.api.client.http.HttpRequest
import app.api.MnApi
import app.localization.StreamManager
import app.localization2.AppUtils
import app.ui.gone
import app.ui.visible
import app.util.sets.ListUtils
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.imaylike.mncoins.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.ixritec.common.gui.base.NetworkApi
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import utils.Analytics
import utils.getSystemLanguage
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.youtube.YouTube
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.common.io.BaseEncoding
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class YouTubeFragment : BaseYouTubeFragment(){

    private var playerView: YouTubePlayerView? = null
    private var youTubePlayer: YouTubePlayer? = null

    override fun getKeyPrefix(): String {
        return "youtube"
    }

    override fun onViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(activity, view, savedInstanceState)
        // The cast throws if the view with this id is not a YouTubePlayerView.
        playerView = findRequiredView(R.id.youtubeHeader) as YouTubePlayerView
        // Only an activity that is a NetworkApi supplies a lifecycle; otherwise the player view is
        // not registered as an observer.
        val activityLifecycle = (activity as? NetworkApi)?.lifecycle
        activityLifecycle?.addObserver(playerView!!)

        // If the button is not in the ancestor tree, no click listener is set.
        findViewInAncestors(R.id.main_menu_watch_streams_btn)?.setOnClickListener { v -> onWatchStreamsClicked(v) }

        playerView?.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
                super.onError(youTubePlayer, error)
                // Any player error hides the player and the watch button, leaving the top panel.
                hidePlayerOnUiThread()
            }

            override fun onReady(youTubePlayer: YouTubePlayer) {
                onPlayerReady(youTubePlayer)
            }
        })
    }
    //********************** Callback Event Handlers **********************************
    fun onPlayerReady(youTubePlayer: YouTubePlayer) {
        // Guards against a ready callback arriving after onDestroyView cleared the activity.
        if (getActivity() == null) {
            return
        }
        setInitialized(true)
        this.youTubePlayer = youTubePlayer
        // PLAYING sets the flag; PAUSED clears it and, once an id is known, returns to the button
        // layout, which hides the player. Other states leave the flag unchanged.
        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                if (state === PlayerState.PLAYING) {
                    setPlaying(true)
                } else if (state === PlayerState.PAUSED) {
                    setPlaying(false)
                    if (getVideoId() != null) {
                        showPlayerOnUiThread()
                    }
                }
            }
        })
        // Region and language narrow the live search below.
        val regionCode = getActivity()!!.getResources().getConfiguration().locale.country
        val languageCode = getSystemLanguage()
        // A null id means no search has succeeded yet. Otherwise isInitialized() is always true
        // here because it was set just above, so the choice depends on the playing flag alone:
        // playing reloads the video, not playing shows the button.
        if (getVideoId() == null) {
            // The search makes a blocking network call, which Android does not allow on the main
            // thread.
            Thread { searchLiveVideo(languageCode, regionCode) }.start()
        } else {
            if (isInitialized() && isPlaying()) {
                playOnUiThread()
            } else if (isInitialized()) {
                showPlayerOnUiThread()
            }
        }
    }

    private fun hidePlayerOnUiThread() {
        getActivity()?.runOnUiThread { hidePlayerLayout() }
    }

    /**
     * Hidden layout. Each ?. skips an id that is absent from the current tree.
     */
    private fun hidePlayerLayout() {
        playerView?.gone()
        findViewInAncestors(R.id.playerContainer)?.gone()
        findViewInAncestors(R.id.panel_top)?.visible()
        findViewInAncestors(R.id.panelTop)?.visible()
        findViewInAncestors(R.id.main_menu_watch_streams_btn)?.gone()
    }

    private fun showPlayerOnUiThread() {
        getActivity()?.runOnUiThread { showPlayerLayout() }
    }

    private fun playOnUiThread() {
        getActivity()?.runOnUiThread { showPlayingLayout() }
    }

    /**
     * Button layout: like the hidden layout except the watch button is visible.
     */
    private fun showPlayerLayout() {
        Analytics.logEvent("youtube_play_enabled")
        playerView?.gone()
        findViewInAncestors(R.id.playerContainer)?.gone()
        findViewInAncestors(R.id.panel_top)?.visible()
        findViewInAncestors(R.id.panelTop)?.visible()
        findViewInAncestors(R.id.main_menu_watch_streams_btn)?.visible()
    }

    /**
     * Playing layout: the reverse of the button layout, then the stored id is loaded from 0
     * seconds.
     */
    private fun showPlayingLayout() {
        Analytics.logEvent("youtube_play_pressed")
        playerView?.visible()
        findViewInAncestors(R.id.playerContainer)?.visible()
        findViewInAncestors(R.id.panel_top)?.gone()
        findViewInAncestors(R.id.panelTop)?.gone()
        findViewInAncestors(R.id.main_menu_watch_streams_btn)?.gone()
        // The layout has already switched when loading runs; any exception, including
        // youTubePlayer still being null, is caught and ignored.
        try {
            getVideoId()?.let {
                youTubePlayer!!.loadVideo(it, 0.0f)
            }
        } catch (ex: Exception) {

        }
    }


    private fun onWatchStreamsClicked(v: View) {
        // With no id yet, only the layout changes and nothing is loaded.
        playOnUiThread()
    }

    /**
     * Runs on a background thread started by onPlayerReady.
     */
    private fun searchLiveVideo(languageCode: String, regionCode: String) {
        try {
            val youTubeService = buildYouTubeService()
            val searchListRequest = youTubeService
                .search()
                .list(ListUtils.of("snippet"))
                .setKey(apiKey)
                .setRelevanceLanguage(languageCode)
                .setRegionCode(regionCode)
                .setEventType("live")
                .setChannelId(channelId)
                .setType(ListUtils.of("video"))
            val response = searchListRequest.execute()
            val searchResult = response.items
            // With no live result the list is empty, so this throws and the catch hides the
            // player.
            val result = searchResult[0]
            // Stores the first result's id before posting the button layout, so the click handler
            // can load it.
            setVideoId(result.id.videoId)
            showPlayerOnUiThread()
        } catch (ex: Exception) {
            //If a problem occurs hide the player
            hidePlayerOnUiThread()
            ex.printStackTrace()
        }
    }

    /**
     * The lambda is the request initializer, so every request built by this client gets the
     * identity headers.
     */
    fun buildYouTubeService(): YouTube {
        val httpTransport = NetHttpTransport()
        return YouTube.Builder(
            httpTransport,
            defaultInstance
        ) { request -> addAppIdentityHeaders(request) }
            .setApplicationName(AppUtils.getAppName())
            // The backend setting points the search at another server, such as the stand-in.
            .apply { System.getProperty(MnApi.BASE_URL_SETTING)?.let { setRootUrl(it) } }
            .build()
    }

    private fun addAppIdentityHeaders(request: HttpRequest) {
        // Throws if the view was destroyed while the search ran; in searchLiveVideo that ends in
        // its catch.
        val activity = getActivity()!!
        val appPackageName = activity.getPackageName()
        val certificateHash = getCertificateHash(appPackageName)
        request.headers.put("X-Android-Package", appPackageName)
        request.headers.put("X-Android-Cert", certificateHash)
    }

    private fun getCertificateHash(appPackageName: String): String? {
        try {
            val activity = getActivity()!!
            val packageManager = activity.packageManager
            // Only the first signature is hashed.
            val packageInfo = packageManager.getPackageInfo(
                appPackageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures = packageInfo.signatures
            if (signatures.size > 0) {
                val signature = signatures[0]
                // SHA-1 gives 20 bytes, encoded as 40 lowercase hex characters.
                val messageDigest = MessageDigest.getInstance("SHA-1")
                messageDigest.update(signature.toByteArray())
                return BaseEncoding.base16().lowerCase().encode(messageDigest.digest())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached when the package is not found, SHA-1 is unavailable or the signature array is
        // empty.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the base class state is reset first.
        playerView = null
    }

    companion object {
        private val apiKey: String
        private val channelId: String
        private val defaultInstance: JsonFactory

        /**
         * Runs once, when the class is first used, so later changes in StreamManager are not
         * picked up.
         */
        init {
            apiKey = StreamManager.youtubeStream.youtubeApiKey
            channelId = StreamManager.youtubeStream.request
            defaultInstance = GsonFactory.getDefaultInstance()
        }
    }
}
