/*
 * Holds one Twitch player setup: the stream list with a pointer to the current entry, the player
 * HTML, and a WebView kept between screens. Setting webView notifies onWebViewReady, and setting
 * onWebViewReady calls it at once if a view already exists, so either may be set first.
 * withTwitchConfig builds a replacement from new config. It carries over the player, HTML and
 * callback, and keeps the pointer on the same stream name when the new list still contains it.
 */
package app.localization

import android.content.Context
import android.os.Bundle
import android.webkit.WebView

import com.ixritec.common.network.models.base.TwitchConfigDto

data class TwitchStream(
    private val twitchClientId: String,
    private val request: String,
    val adFrequency: Int,
    var streamsList: List<String>? = null,
    var streamsListPointer: Int = -1,
    var htmlData: String = "",
    var loadingOnAppStart: Boolean = false,
    var webViewStartLoading: Boolean = false,
) : StreamConfig() {

    var webView: WebView? = null
        set(value) {
            field = value
            // Called even for null, so the listener also learns when the player is dropped.
            onWebViewReady?.invoke(value)
        }
    var onWebViewReady: ((WebView?) -> Unit)? = null
        set(value) {
            field = value
            // A listener set after the view exists is called right away; with no view it waits for
            // the webView setter.
            webView?.let {
                value?.invoke(it)
            }
        }
    var savedInstanceState: Bundle? = null

    // The player is kept between screens only when it is preloaded at start.
    fun isSaveEnabled() = loadingOnAppStart

    fun getPlayerView() = webView

    fun setPlayerView(view: WebView?) {
        webView = view
    }

    fun getHtmlTemplate() = htmlData

    fun getStreamIds() = streamsList

    fun savePlayerState(state: Bundle) {
        savedInstanceState = state
    }

    /**
     * The saved player state, which is cleared once taken.
     */
    fun takeSavedState() = savedInstanceState.also { savedInstanceState = null }

    fun withTwitchConfig(
        twitchConfig: TwitchConfigDto,
        streamsList: List<String>?
    ): TwitchStream {
        val oldStreams = this.streamsList ?: emptyList()
        return TwitchStream(
            twitchClientId = twitchConfig.clientId!!,
            request = twitchConfig.request!!,
            adFrequency = twitchConfig.adFrequency ?: 0
        ).also { newStream ->
            newStream.htmlData = htmlData
            newStream.loadingOnAppStart = loadingOnAppStart
            // With the callback still null here, nothing fires now; the onWebViewReady assignment
            // below calls the old callback once with this view, if there is one.
            newStream.webView = webView
            newStream.webViewStartLoading = webViewStartLoading
            newStream.onWebViewReady = onWebViewReady
            // With no new list, the old list and pointer carry over; a null old list becomes an
            // empty one.
            if (streamsList == null) {
                newStream.streamsList = oldStreams.toMutableList()
                newStream.streamsListPointer = streamsListPointer
            } else {
                val wasEmpty = oldStreams.isEmpty()
                // Example: old list [a, b, c] at pointer 1 and new list [x, b] give pointer 1
                // again through indexOf. A new list [x, y] falls to the else branch, where the
                // pointer becomes 0.
                if (!wasEmpty && oldStreams.size > streamsListPointer && streamsListPointer >= 0 && streamsList.any { it == oldStreams[streamsListPointer] }) {
                    newStream.streamsList = streamsList.toMutableList()
                    newStream.streamsListPointer =
                        streamsList.indexOf(oldStreams[streamsListPointer])
                } else {
                    newStream.streamsList = streamsList.toMutableList()
                    newStream.streamsListPointer = if (streamsList.size > 0) 0 else -1
                    // Only when the current stream is lost is loadingOnAppStart re-read from the
                    // config; otherwise the copied value stands.
                    newStream.loadingOnAppStart = twitchConfig.loadingOnAppStart ?: false
                }
            }
        }
    }

    /**
     * Reads the whole asset with the default charset into htmlData and returns this for chaining;
     * an IOException from opening the asset propagates to the caller.
     */
    fun loadHtml(context: Context) = apply {
        val readBytes = context.assets.open("html/twitchPlayer.html").use { it.readBytes() }
        val streamData = String(readBytes)
        htmlData = streamData
    }
}
