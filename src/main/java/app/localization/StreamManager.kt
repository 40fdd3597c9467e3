/*
 * Keeps the app's current stream configuration and a set of pay-system flags as global mutable
 * state. loadConfig turns a TwitchConfigDto into a YoutubeStream or a TwitchStream. For Twitch it
 * reuses the previous player through withTwitchConfig and reads the HTML template from assets,
 * then may start preloading the current stream's player. applyProfile derives the flags from a
 * UserState's pay systems. twitchStream and youtubeStream cast currentConfig and throw if it is
 * null or of the other kind, so callers must know which kind loadConfig produced.
 */
package app.localization

import android.content.Context

import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.base.TwitchConfigDto
import com.ixritec.common.network.models.withdrawal.PaySystemDto

import app.localization2.UserState
import app.rewards.TwitchPlayerFragment

import lists.ListElements

object StreamManager {

    /**
     * Reuses the current TwitchStream when there is one, so its WebView, callback and HTML carry
     * over. Otherwise it builds a fresh one whose pointer is 0 when a list is given and -1 without
     * one. The !! on clientId and request rely on loadConfig having checked hasRequestAndClientId
     * first.
     */
    private fun buildTwitchStream(
        twitchConfig: TwitchConfigDto,
        streamsList: List<String>?
    ): TwitchStream {
        val current = currentConfig
        return if (current is TwitchStream) {
            current.withTwitchConfig(twitchConfig, streamsList)
        } else {
            TwitchStream(
                twitchClientId = twitchConfig.clientId!!,
                request = twitchConfig.request!!,
                adFrequency = twitchConfig.adFrequency ?: 0,
                streamsList = streamsList?.toMutableList(),
                streamsListPointer = if (streamsList == null) -1 else 0,
                loadingOnAppStart = twitchConfig.loadingOnAppStart ?: false
            )
        }
    }
    /**
     * Null means no usable config; each loadConfig call replaces it.
     */
    var currentConfig: StreamConfig? = null
    val twitchStream: TwitchStream
        get() = currentConfig!! as TwitchStream
    var isDiscrete = false
    var selectedPayStream: PaySystemDto? = null
    // Set while the selected pay system offers the blackmarket's secret card.
    var reloadPending: Boolean = false
    var isRewardChanged: Boolean = false
    var exchangeRate: Double? = null
    var isAutoStartStream: Boolean = true
    var isGameNameRequired: Boolean = true

    fun applyProfile(profile: UserState) {
        val paySystems = profile.paySystems ?: emptyList<PaySystemDto>()
        // Example: two pay systems set isAutoStartStream to true; one or none set it to false.
        isAutoStartStream = paySystems.size > 1
        isDiscrete = paySystems.any { it.discrete }
        // A paySystemId of -1 leaves isGameNameRequired unchanged; an id with no matching pay
        // system sets it to false.
        if (profile.paySystemId != -1L) {
            val selected = paySystems.find { it.id == profile.paySystemId }
            isGameNameRequired = selected?.gameNameRequired ?: false
        }
    }
    val youtubeStream get() = currentConfig!! as YoutubeStream

    fun loadConfig(
        config: TwitchConfigDto?,
        streamsList: List<String>? = null,
        context: Context = IxriTecApplication.appContext
    ) {
        // A missing or incomplete config clears the current config entirely.
        // A request that names a YouTube channel (its id starts with "UC") plays the channel's live
        // video, with the client id as the API key; any other request lists Twitch streams.
        currentConfig =
            if (config == null || !config.hasRequestAndClientId) null else if (config.request!!.startsWith("UC"))
                YoutubeStream(config.clientId!!, config.request!!) else
                buildTwitchStream(config, streamsList)
                    .loadHtml(context)

        // A preload starts only for a TwitchStream flagged for app-start loading whose list is
        // non-empty, whose pointer is valid and whose player is neither loaded nor loading.
        val stream = currentConfig as? TwitchStream ?: return
        if (stream.loadingOnAppStart) {
            val streams = stream.streamsList ?: return
            if (streams.isNotEmpty() && stream.streamsListPointer >= 0 &&
                !stream.webViewStartLoading && stream.webView == null
            ) {
                val streamName = ListElements.elementAtOrNull(streams, stream.streamsListPointer) ?: return
                (currentConfig as? TwitchStream)?.webViewStartLoading = true
                TwitchPlayerFragment.PlayerPreloader(context, streamName) {
                    (currentConfig as? TwitchStream)?.run {
                        webView = it
                        loadingOnAppStart = it != null
                    }
                }
            }
        }
    }
}
