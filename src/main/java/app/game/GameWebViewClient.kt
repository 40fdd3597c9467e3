/*
 * Reads score and finish query parameters from each URL the WebView records in its history and
 * reports them to the GameListener. When the start page finishes loading, it also loads the game
 * URL.
 */
package app.game

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Detects score/finish query params in WebView URLs and notifies the [GameListener].
 */
class GameWebViewClient(
    private val startUrl: String,
    private val gameUrl: String,
    private val listener: GameListener,
) : WebViewClient() {

    /**
     * This runs for every history entry, reloads included, so the listener can get the same score
     * more than once.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        val uri = Uri.parse(url ?: return)
        // The score is parsed as a double and then truncated, so "12.7" gives 12 and "-3.9" gives
        // -3. A missing or non-numeric score gives 0.
        val score = uri.queryParam("score")?.toDoubleOrNull()?.toInt() ?: 0

        // Any finish value, numeric or not, ends the game.
        uri.queryParam("finish")?.let {
            listener.onGameFinished(score)
        } ?: listener.onScoreChanged(score)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The match must be an exact string equality, so a redirected or otherwise changed start
        // URL does not trigger the game load.
        if (url == startUrl) {
            view?.loadUrl(gameUrl)
        }
    }

    /**
     * The isHierarchical check guards opaque URIs, on which Android's getQueryParameter throws. A
     * parameter that is present with an empty value returns "", not null.
     */
    fun Uri.queryParam(name: String): String? =
        if (isHierarchical && queryParameterNames.contains(name)) getQueryParameter(name) else null
}
