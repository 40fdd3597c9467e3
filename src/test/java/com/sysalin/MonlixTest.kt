/*
 * Drives the Monlix offerwall screens in Robolectric against a local MonlixBackend that the
 * companion starts once and shares across all tests. Each test stores an app id and a fresh user
 * id in the Monlix preferences, fills the backend's lists, and then runs LoadingScreenActivity.
 * The loader hands MainActivity the indices of the pages it will show in the AVAILABLE_FRAGMENTS
 * extra. Host starts the activities and polls with runUntil. Because the backend and
 * TestBackend.server outlive each test, stop() resets their lists and settings.
 */
package com.sysalin

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.history.OfferTabAdapter
import campaign.CampaignGoalJson
import com.imaylike.mncoins.R
import com.sysalin.ui.activities.LoadingScreenActivity
import com.sysalin.ui.activities.MainActivity
import com.sysalin.ui.activities.OfferDetailsActivity
import com.sysalin.ui.activities.SearchOffersActivity
import data.ConfigStore
import driver.Host
import monlix.MonlixBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.TestBackend
import utils.getString

/**
 * The Monlix offerwall screens against its stand-in server: the loader, the shell with its terms
 * and profile, and the transaction history.
 */
@RunWith(RobolectricTestRunner::class)
class MonlixTest {
    private val host = Host()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the preferences file the Monlix screens read: the app and user ids, the terms flag
     * and the stored global config.
     */
    private val prefs = app.getSharedPreferences("MONLIX_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @After
    fun stop() {
        host.stop()
        // The backend objects are shared by every test, so their contents must be reset here.
        // Transactions are not cleared, but they are keyed by user id, and register() makes a new
        // id each time.
        TestBackend.server.settings.clear()
        listOf(monlix.surveys, monlix.offers, monlix.ads).forEach { it.clear() }
        // This puts back the default of all three pages, which
        // theLoaderWaitsOnlyForEnabledPagesWithContent narrows.
        monlix.config["pages"] = listOf("surveys", "offers", "ads")
    }

    /**
     * The payout is the id as text, for example survey(3) pays "3".
     */
    private fun survey(id: Int) = mapOf("id" to id, "payout" to "$id", "link" to "https://surveys.example/$id", "name" to "Survey $id",
        "description" to "", "logo" to "")

    private fun offer(title: String, amount: String = "10", labels: List<String> = emptyList()) =
        mapOf("title" to title, "amount" to amount, "labels" to labels)

    /**
     * Each entry has id "t<n>" and reward 1.5. Only the status differs between entries, which is
     * what the history filter tests.
     */
    private fun transaction(id: Int, status: String) = mapOf("id" to "t$id", "pageId" to 0, "currency" to "coins", "name" to "Offer $id",
        "reward" to 1.5, "status" to status, "time" to "", "image" to "", "goals" to emptyList<Any>())

    /** Runs the loading screen for the stored app and user, and gives the pages that it found. */
    private fun load(): List<Int>? {
        host.start<LoadingScreenActivity>(Intent(app, LoadingScreenActivity::class.java))
        // This returns null when the loader never opens the shell, as it does for an unknown app
        // id. Otherwise it gives the page indices, sorted so the assertions do not depend on their
        // order.
        if (!host.runUntil { host.find(MainActivity::class.java) != null }) return null
        return host.find(MainActivity::class.java)!!.intent.getIntArrayExtra("AVAILABLE_FRAGMENTS")!!.sorted()
    }

    /**
     * The nanoTime default gives each call a new user. commit() writes synchronously, so the ids
     * are stored before the loader reads them.
     */
    private fun register(user: String = "u${System.nanoTime()}") = user.also {
        prefs.edit().putString("MONLIX_APP_ID", APP).putString("MONLIX_USER_ID", it).commit()
    }

    @Test
    fun theOfferwallOpensTheShellWhoseTermsMustBeAccepted() {
        // A MONLIX provider with this app id is what puts the pearl-tasks button into the app's
        // offerwall list.
        TestBackend.server.settings["providers"] = mapOf("MONLIX" to mapOf("appId" to APP))
        TestBackend.signIn()
        monlix.surveys += survey(1)
        monlix.offers += offer("Install A")
        val main = host.start<com.ixritec.common.gui.activities.MainActivity>(
            com.ixritec.common.gui.activities.MainActivity.createIntent(app, null)).also { host.settle() }
        main.findViewById<Button>(R.id.offers_button).performClick()
        // The list fills asynchronously, so the test waits until it has at least one button.
        assertTrue(host.runUntil { main.findViewById<LinearLayout>(R.id.offerwall_list)?.childCount ?: 0 > 0 })
        val list = main.findViewById<LinearLayout>(R.id.offerwall_list)
        (0 until list.childCount).map { list.getChildAt(it) as Button }
            .single { it.text == R.string.offerwalls_pearl_tasks.getString() }.performClick()
        assertTrue(host.runUntil { host.find(MainActivity::class.java) != null })
        // One survey and one offer with no ads give pages 0 and 1. Surveys take index 0 and offers
        // take index 1.
        assertEquals(listOf(0, 1), host.find(MainActivity::class.java)!!.intent.getIntArrayExtra("AVAILABLE_FRAGMENTS")!!.sorted())

        val terms = ShadowDialog.getLatestDialog()
        val accept = terms.findViewById<Button>(R.id.termsAcceptBtn)
        // Accepting before the agree box is checked leaves the dialog open.
        accept.performClick()
        assertTrue(terms.isShowing)
        // Tapping the container, not only the checkbox, ticks the box.
        terms.findViewById<LinearLayout>(R.id.termsAgreeContainer).performClick()
        assertTrue(terms.findViewById<CheckBox>(R.id.termsAgreeCheck).isChecked)
        accept.performClick()
        assertFalse(terms.isShowing)
        assertTrue(prefs.getBoolean("MONLIX_TERMS_ACCEPTED", false))
    }

    @Test
    fun theLoaderWaitsOnlyForEnabledPagesWithContent() {
        register()
        // With surveys left out of the config, survey content no longer counts. Ads are enabled
        // but empty, so only offers (index 1) remain.
        monlix.config["pages"] = listOf("offers", "ads")
        monlix.surveys += survey(1)
        monlix.offers += offer("Install A")
        assertEquals(listOf(1), load())
        // The same lists again: the stored counts do not stand in for the new ones.
        host.stop()
        assertEquals(listOf(1), load())
        host.stop()
        monlix.offers.clear()
        // With no offers the loader still opens the shell, but with no pages.
        assertEquals(emptyList<Int>(), load())
    }

    @Test
    fun anUnknownAppKeepsTheLoaderWaiting() {
        register()
        // Only APP is registered with the backend, so the loader never reaches the shell and
        // load() gives null.
        prefs.edit().putString("MONLIX_APP_ID", "other").commit()
        assertEquals(null, load())
    }

    @Test
    fun theProfileShowsTheHistoryPageByPageAndByStatus() {
        val user = register()
        prefs.edit().putBoolean("MONLIX_TERMS_ACCEPTED", true).commit()
        // Every fifth transaction (5, 10, 15, 20, 25) is rejected. That gives 5 rejected and 20
        // credited.
        monlix.transactions[user] = (1..25).map { transaction(it, if (it % 5 == 0) "rejected" else "credited") }.toMutableList()
        monlix.offers += offer("Install A")
        load()
        val shell = host.find(MainActivity::class.java)!!
        shell.findViewById<android.view.View>(R.id.profileActionBtn).performClick()
        host.settle()
        val history = shell.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling makes the history fetch further pages. The test polls until all 25 are in the
        // adapter.
        assertTrue(host.runUntil { history.scrollBy(0, 1_000); history.adapter?.itemCount == 25 })
        // The filter at position 3 leaves exactly the 5 rejected transactions.
        shell.findViewById<Spinner>(R.id.spinner).setSelection(3)
        assertTrue(host.runUntil { history.scrollBy(0, 1_000); history.adapter?.itemCount == 5 })
        // Back from the profile goes through the loader to a new shell; back there leaves.
        shell.onBackPressed()
        // The new shell must be a different instance from the one that was left.
        assertTrue(host.runUntil { host.find(MainActivity::class.java).let { it != null && it !== shell } })
        val next = host.find(MainActivity::class.java)!!
        next.onBackPressed()
        host.settle()
        assertTrue(host.activities.all { it.isFinishing })
    }

    private fun MainActivity.rows(): List<String> {
        // Only laid-out children are read, so rows that are off screen are missing. The h1000dp
        // qualifier below makes room for all three.
        val list = findViewById<RecyclerView>(R.id.offersList)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.offerTitle)?.text?.toString() }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun theTabsListTheCampaignsWhichOpenTheirDetailsAndSearchFindsThem() {
        val user = register()
        prefs.edit().putBoolean("MONLIX_TERMS_ACCEPTED", true).commit()
        // Only "Install A" carries the "android" label.
        monlix.offers += listOf(offer("Install A", "5", listOf("android")), offer("Play B", "20"), offer("Try C", "12"))
        monlix.transactions[user] = mutableListOf(transaction(1, "pending"))
        load()
        val shell = host.find(MainActivity::class.java)!!
        assertTrue(host.runUntil { shell.rows().size == 3 })
        assertEquals(listOf("Install A", "Play B", "Try C"), shell.rows())
        shell.findViewById<Spinner>(R.id.platformSpinner).setSelection(1)
        // Platform position 1 keeps only the offer labelled "android".
        assertTrue(host.runUntil { shell.rows() == listOf("Install A") })

        val list = shell.findViewById<RecyclerView>(R.id.offersList)
        // Child 0 holds the search card (used below), so the single offer row is child 1. Its
        // amount "5" shows as "+5".
        list.getChildAt(1).performClick()
        assertTrue(host.runUntil { host.find(OfferDetailsActivity::class.java) != null })
        assertEquals("+5", host.find(OfferDetailsActivity::class.java)!!.findViewById<TextView>(R.id.offerPayout).text.toString())
        host.find(OfferDetailsActivity::class.java)!!.finish()

        list.getChildAt(0).findViewById<android.view.View>(R.id.searchCard).performClick()
        assertTrue(host.runUntil { host.find(SearchOffersActivity::class.java) != null })
        val search = host.find(SearchOffersActivity::class.java)!!
        // "Play B" is not in the filtered list but is still found, and the lowercase "play"
        // matches it.
        search.findViewById<EditText>(R.id.searchText).setText("play")
        val results = search.findViewById<LinearLayout>(R.id.searchResults)
        assertTrue(host.runUntil { results.childCount == 1 })
        assertEquals("Play B", (results.getChildAt(0) as TextView).text.toString())

        val tabs = shell.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        assertEquals(listOf("All", "Active", "Completed"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    companion object {
        const val APP = "app1"
        /**
         * This is started on first use and registers APP. It also points ConfigStore's URL setting
         * at the backend, for the app code to read.
         */
        val monlix: MonlixBackend by lazy {
            MonlixBackend().start().also { it.apps += APP; System.setProperty(ConfigStore.URL_SETTING, it.url) }
        }
    }

    @Test
    fun eachTabPageIsMadeAnewAndEmptyGoalsAreNone() {
        // The activity is built without being created, which is enough for the adapter. One page
        // is set in the order.
        val adapter = OfferTabAdapter(Robolectric.buildActivity(MainActivity::class.java).get())
            .apply { setFragmentOrder(intArrayOf(0)) }
        // Each call builds a new fragment, so the two results are never the same object.
        assertTrue(adapter.createFragment(0) !== adapter.createFragment(0))
        assertEquals(null, CampaignGoalJson().parseGoals(""))
    }

    @Test
    fun theShellOpensBeforeAnyConfigIsStored() {
        register()
        // Without a stored config, the shell opened directly (not through the loader) must still
        // stay open.
        prefs.edit().remove("MONLIX_APP_GLOBAL_CONFIG").commit()
        val shell = host.start<MainActivity>(Intent(app, MainActivity::class.java))
        host.settle()
        assertFalse(shell.isFinishing)
    }
}
