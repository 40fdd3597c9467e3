/*
 * Exercises three Privonor SDK paths in Robolectric. The first is usage-access permission through
 * PrivonorProvider and UsagePermissionManager. The second is BundleExtractor, which unpacks a zip
 * only when its SHA-256 digest matches. The third is NamedAsyncTask, which posts a fatal report
 * through ReportClient to TestBackend's server. Usage access is the AppOps mode that
 * setUsageAccess writes, and @Before resets it to MODE_DEFAULT so each test starts without access.
 * Asynchronous results are awaited with Host.runUntil.
 */
package io.privonor.sdk

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import app.rewards2.PrivonorProvider
import com.ixritec.common.gui.activities.MainActivity
import com.google.gson.JsonParser
import driver.Host
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privonor.sentry.ReportClient
import testing.TestBackend
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The Privonor SDK's parts: usage access, the offerwall bundle and the error reports. */
@RunWith(RobolectricTestRunner::class)
class PrivonorSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = Host()

    @After
    fun stop() = host.stop()

    /**
     * The GET_USAGE_STATS op is set for this process's uid and package on the shadow
     * AppOpsManager.
     */
    private fun setUsageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    @Before
    fun start() = setUsageAccess(AppOpsManager.MODE_DEFAULT)

    /**
     * This records how many times access was accepted and the last error given.
     */
    private class Answers : PrivonorUsageManagerCallback {
        var accepted = 0
        var error: PrivonorException? = null
        override fun onUsagePermissionAccepted() {
            accepted++
        }

        override fun onUsagePermissionError(e: PrivonorException) {
            error = e
        }
    }

    @Test
    fun theProviderInitialisesOnceUsageAccessIsGranted() {
        TestBackend.signIn()
        val main = host.start<MainActivity>(MainActivity.createIntent(app, null))
        val provider = PrivonorProvider()
        provider.initSdk(main, "user1", "key", "1")
        host.settle()
        // Without usage access, initSdk does not finish.
        assertFalse(Privonor.isInitialized())
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        // Granting access later is enough for the SDK to finish initialising, without calling
        // initSdk again.
        assertTrue(host.runUntil { Privonor.isInitialized() })
        assertEquals("Privonor offerwall", Privonor.getOfferwallIntent(main).getStringExtra("title"))
    }

    @Test
    fun usageAccessAnswersAtOnceWhenGrantedAndTimesOutOtherwise() {
        val waiting = Answers()
        // Without access, the request opens the usage-access settings screen. With 2 as the second
        // argument it later reports a "timed out" error and no acceptance.
        UsagePermissionManager(waiting, 2).requestUsagePermission(app, PrivonorParams("key", "user1"))
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertTrue(host.runUntil { waiting.error != null })
        assertEquals("timed out", waiting.error!!.message)
        assertEquals(0, waiting.accepted)

        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        val granted = Answers()
        UsagePermissionManager(granted).requestUsagePermission(app, PrivonorParams("key", "user1"))
        // With access already allowed, the acceptance comes back before the call returns, so no
        // runUntil is needed.
        assertEquals(1, granted.accepted)
    }

    /**
     * Each entry's content is "<p>name</p>". The result is the lowercase hex SHA-256 of the whole
     * zip, for example 64 characters.
     */
    private fun bundle(vararg entries: String): String {
        val zip = File(Util.jsBundle.getDirectory(app), "ow.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            entries.forEach { out.putNextEntry(ZipEntry(it)); out.write("<p>$it</p>".toByteArray()); out.closeEntry() }
        }
        return MessageDigest.getInstance("SHA-256").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
    }

    @Test
    fun aBundleUnzipsInsideItsDirectoryOnlyWithTheRightDigest() {
        val directory = File(Util.jsBundle.getDirectory(app))
        bundle("index.html")
        // A digest that does not match the zip is refused with code 803, and nothing is unpacked.
        val refused = runCatching { BundleExtractor.unzipBundle(app, "00", 3) }.exceptionOrNull() as BundleException
        assertEquals(803, refused.code)

        // Two entry names climb out of the bundle directory with "..". One of them targets a
        // sibling directory rather than the parent.
        val digest = bundle("index.html", "../evil.html", "../bundle-evil/x.html")
        BundleExtractor.unzipBundle(app, digest, 3)
        assertEquals("<p>index.html</p>", File(directory, "index.html").readText())
        assertFalse(File(directory.parentFile, "evil.html").exists())
        // Neither outside path is written, while the plain entry still is.
        assertFalse(File(directory.parentFile, "bundle-evil/x.html").exists())
        // The zip itself is deleted after unpacking.
        assertFalse(File(directory, "ow.zip").exists())
        // The third argument to unzipBundle, 3, ends up stored under "n".
        assertEquals(3, app.getSharedPreferences("privonor", Context.MODE_PRIVATE).getInt("n", 0))
    }

    @Test
    fun aFailingNamedTaskSendsAFatalReport() {
        val server = TestBackend.server
        // Reports are sent under the server's "privonor/" path, where sdkReports collects them.
        System.setProperty(ReportClient.URL_SETTING, server.url + "privonor/")
        object : NamedAsyncTask<Unit>("sync") {
            override fun doWork(context: Context) = throw IllegalStateException("no bundle")
        }.execute(app)
        // The report is sent asynchronously, so the test polls until one arrives.
        assertTrue(host.runUntil { server.sdkReports.isNotEmpty() })
        val report = JsonParser.parseString(server.sdkReports.removeAt(0)).asJsonObject
        assertEquals("privonor.java.android", report["sdk"].asJsonObject["name"].asString)
        assertEquals("fatal", report["level"].asString)
        val event = report["breadcrumbs"].asJsonObject["values"].asJsonArray[0].asJsonObject
        assertEquals("uncaught-exception", event["category"].asString)
        assertEquals("Uncaught exception in Async Task 'sync'.", event["message"].asString)
        // The exception is recorded as its class name and message.
        assertEquals("java.lang.IllegalStateException: no bundle", event["data"].asJsonObject["exception"].asString)
        assertTrue(report["stacktrace"].asJsonObject["frames"].asJsonArray.size() > 0)
    }
}
