/*
 * Drives the stream header of the main screen. showMain signs in through LaunchActivity and
 * AuthorizeActivity, and the tests then work the twitchHeader web view or the youtubeHeader.
 * Robolectric's WebView runs no page scripts, so pageFinished and the YouTubePlayerBridge calls
 * act for the pages, and the asserts read what the shadow recorded as loaded or evaluated. stop
 * resets streamsEnabled and settings on the server, which is shared through TestBackend.
 */
package app.rewards

import android.content.Intent
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import android.webkit.WebView
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import com.unity3d.services.ads.adunit.AdUnitActivity
import driver.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class StreamsTest {
    private val server = TestBackend.server
    private val host = Host()
    private lateinit var main: MainActivity

    @After
    fun stop() {
        host.stop()
        server.streamsEnabled = false
        server.settings.clear()
    }

    /** From the start, as the streams of the profile are known before the main screen shows. */
    private fun showMain(streams: Boolean = true) {
        // The device account's backend user has agreementAccepted and promoTaken set before the
        // app is launched.
        server.userOf(server.signIn(GoogleSignIn.DEVICE_ACCOUNT)).apply { agreementAccepted = true; promoTaken = true }
        host.start<LaunchActivity>(Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java))
        assertTrue(host.runUntil { host.find(AuthorizeActivity::class.java) != null })
        host.settle()
        host.find(AuthorizeActivity::class.java)!!.findViewById<View>(R.id.auth_google_sign_in_btn).performClick()
        assertTrue(host.runUntil {
            // With streams, the wait ends once the watch button is shown. Without them, it ends
            // once MainActivity exists with its youtubeHeader not shown. Before MainActivity
            // exists, the safe calls give null, which never equals the flag.
            host.find(MainActivity::class.java)?.findViewById<View>(if (streams) R.id.main_menu_watch_streams_btn else R.id.youtubeHeader)?.isShown == streams
        })
        main = host.find(MainActivity::class.java)!!
        host.settle()
    }

    private fun twitch() = main.findViewById<WebView>(R.id.twitchHeader)

    /** What the player page does when it has loaded. */
    private fun pageFinished() {
        // onPageFinished is called directly with the player address, as the client would see it
        // when the page had loaded.
        shadowOf(twitch()).webViewClient.onPageFinished(twitch(), "https://player.twitch.tv/")
        host.settle()
    }

    /**
     * Switching channels ends in a page load, so next reports one after the click.
     */
    private fun next() {
        main.findViewById<View>(R.id.twitchNextButton).performClick()
        host.settle()
        pageFinished()
    }

    @Test
    fun theTwitchPlayerPlaysAndSwitchesChannels() {
        server.streamsEnabled = true
        showMain()
        main.findViewById<View>(R.id.main_menu_watch_streams_btn).performClick()
        // The first channel arrives in the data passed to loadDataWithBaseURL. Later switches are
        // evaluated as JavaScript naming the channel, and the second next returns to the first
        // channel, so the channels cycle.
        assertTrue(host.runUntil { shadowOf(twitch()).lastLoadDataWithBaseURL?.data?.contains("channel=shroud") == true })
        pageFinished()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.twitchNextButton).visibility)
        next()
        assertTrue(shadowOf(twitch()).lastEvaluatedJavascript.contains("'ninja'"))
        next()
        assertTrue(shadowOf(twitch()).lastEvaluatedJavascript.contains("'shroud'"))
    }

    @Test
    fun everySecondChannelReadyAsksForAVideo() {
        server.streamsEnabled = true
        showMain()
        main.findViewById<View>(R.id.main_menu_watch_streams_btn).performClick()
        host.settle()
        pageFinished()
        next()
        // The first switch after the page is ready brings no video. The second one starts
        // AdUnitActivity.
        assertNull(host.find(AdUnitActivity::class.java))
        next()
        assertTrue(host.runUntil { host.find(AdUnitActivity::class.java) != null })
    }

    @Test
    fun theYouTubeHeaderFindsTheChannelsLiveVideo() {
        // twitchConfig names the channel to search, and liveVideos makes the server answer that
        // channel's search with video live123.
        server.settings["twitchConfig"] = mapOf("request" to "UCchannel", "clientId" to "key")
        server.liveVideos["UCchannel"] = "live123"
        // Installed apps are signed; the search sends the signature's hash.
        val app = RuntimeEnvironment.getApplication()
        // getInternalMutablePackageInfo lets the test set the installed package's signatures in
        // place before the app reads them.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0123"))
        showMain(streams = false)
        val header = main.findViewById<ViewGroup>(R.id.youtubeHeader)
        // Walks the header level by level: each step replaces the views with the children of those
        // that are ViewGroups. ifEmpty null ends the sequence when a level has no children, and
        // the first WebView found is the player page.
        val page = generateSequence(listOf<View>(header)) { views -> views.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }
            .flatten().filterIsInstance<WebView>().first()
        // The device reports its network, and the player page says that it is ready, as its
        // script would.
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // Every network callback the app registered is told that the active network is available.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        host.settle()
        // The page's JavaScript interface named YouTubePlayerBridge is called as the page's script
        // would call it. The watch button becomes visible only after these calls.
        val bridge = shadowOf(page).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        assertTrue(host.runUntil { main.findViewById<View>(R.id.main_menu_watch_streams_btn).visibility == View.VISIBLE })
        main.findViewById<View>(R.id.main_menu_watch_streams_btn).performClick()
        // The live video id may reach the page either as a loaded URL or as evaluated script, and
        // either one passes.
        assertTrue(host.runUntil { shadowOf(page).lastLoadedUrl?.contains("live123") == true || shadowOf(page).lastEvaluatedJavascript?.contains("live123") == true })
        assertEquals(View.VISIBLE, header.visibility)
    }
}
