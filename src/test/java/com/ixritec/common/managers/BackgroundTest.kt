/*
 * Covers work that runs outside the screens: the home-screen widget's balance and buttons, config
 * refresh on a locale change and by process foreground state, which log levels reach the log file
 * and its shared URI, the event names sent to analytics, and dp to px conversion at a fractional
 * density. Robolectric shadows stand in for the widget manager, the process lifecycle and
 * analytics. Private fields are read by reflection.
 */
package com.ixritec.common.managers

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppConfigManager
import app.config.AppConfigStore
import com.imaylike.mncoins.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.widget.GldWidgetProvider
import driver.Host
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestBackend
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Config
import utils.Analytics
import utils.FileLogTree
import utils.dpToPx
import utils.pxToDp

/**
 * The parts that work behind the screens: the widget, the config refresh and the error log.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val server = TestBackend.server
    private val host = Host()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        host.stop()
        server.settings.clear()
    }

    @Test
    fun theWidgetShowsTheBalanceAndOpensTheScreens() {
        // A raw balance of 123_400 must show as text starting with "1234 / ", so the widget
        // divides it by 100.
        TestBackend.signIn().apply { balance = 123_400 }
        host.start<MainActivity>(MainActivity.createIntent(app, null))
        host.settle()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(GldWidgetProvider::class.java, R.layout.widget)
        assertTrue(host.runUntil { widgets.getViewFor(id).findViewById<TextView>(R.id.widget_balance_tv).text.startsWith("1234 / ") })
        // The worker updates the widget on its own thread, so the tap is tried until a view takes it.
        var opened: Intent? = null
        assertTrue(host.runUntil {
            widgets.getViewFor(id).findViewById<android.view.View>(R.id.widget_payouts_btn).performClick()
            opened = shadowOf(app).nextStartedActivity
            opened != null
        })
        // The payouts button must start an intent whose to_screen extra is PAYOUTS.
        assertEquals("PAYOUTS", opened!!.getStringExtra("to_screen"))
    }

    @Test
    fun aLocaleChangeRefreshesTheConfig() {
        host.start<MainActivity>(MainActivity.createIntent(app, null))
        server.settings["showSkinsScreen"] = true
        // Two broadcasts with the setting flipped in between show that every locale change fetches
        // the config again.
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        assertTrue(host.runUntil { AppConfigStore.rewardedEnabled })
        server.settings["showSkinsScreen"] = false
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        assertTrue(host.runUntil { !AppConfigStore.rewardedEnabled })
    }

    @Test
    fun theConfigIsRefreshedMoreOftenInTheForeground() {
        // The private refreshIntervalMs is read by reflection, so it depends on that field name.
        val interval = AppConfigManager::class.java.getDeclaredField("refreshIntervalMs").apply { isAccessible = true }
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        host.settle()
        // The interval is 90 s while the process is started and 300 s after it stops.
        assertEquals(90_000L, interval.get(AppConfigManager))
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        host.settle()
        assertEquals(300_000L, interval.get(AppConfigManager))
    }

    @Test
    fun onlyErrorsLandInTheLogFile() {
        Logger.info("payout asked")
        Logger.error("payout failed: no code")
        // The file is read right after logging, so the error must already be written to
        // logs/logs.txt under filesDir.
        val text = java.io.File(app.filesDir, "logs/logs.txt").readText()
        assertTrue(text.contains("payout failed: no code"))
        assertTrue(!text.contains("payout asked"))
        // The file is shared through the app's provider.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        assertEquals("content", FileLogTree.getLogFileUri(app.packageName)!!.scheme)
    }

    @Test
    fun anEventWithAValueIsLoggedUnderANameThatAnalyticsTakes() {
        Analytics.logEventWithValue("Sign In", "Google Play")
        // The name of the last logged event must start with a lowercase letter and hold only
        // lowercase letters, digits and underscores, so "Sign In" cannot be passed on as it is.
        val name = FirebaseAnalytics.getInstance(app).events.last().first
        assertTrue(name, name.matches(Regex("[a-z][a-z0-9_]*")))
    }

    @Test
    @Config(qualifiers = "ldpi")
    fun sizesFollowAFractionalDensity() {
        assertEquals(75, dpToPx(100))
        assertEquals(100, pxToDp(75))
    }
}
