/*
 * Checks the URL that AdRequest.getResponse builds before and after SdkHolder is started, and what
 * InstallReporter.report returns for each flag.
 */
package app.tracking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.SdkHolder

/** The install-report pipeline: a request runs its steps into a signed URL once the SDK is on. */
@RunWith(RobolectricTestRunner::class)
class AdRequestTest {
    private fun request() = AdRequest().apply {
        // The surrounding spaces are dropped and the inner space is encoded, so the path becomes
        // wall+1.
        adUnitId = " wall 1 "
        stepIds = intArrayOf(0, 1, 3, 4, 5)
        putExtra("CUSTOM_PARAMS_KEY", mapOf("pub0" to "x"))
    }

    @Test
    fun aRequestRunsItsStepsOnlyOnceTheSdkIsOn() {
        assertEquals("https://ads.offerwall.example/wall+1?enabled=false&installed=false", request().getResponse().url)
        SdkHolder.getInstance().start("app1", "user1", "token")
        // The hash is the SHA-1 hex of appid, pub0 and uid in alphabetical order, joined with &,
        // with the token appended. The URL lists those parameters in the same order, with hashkey
        // placed among them alphabetically, followed by enabled and installed.
        val hash = Sha1Util.sha1Hex("appid=app1&pub0=x&uid=user1&token")
        assertEquals("https://ads.offerwall.example/wall+1?appid=app1&hashkey=$hash&pub0=x&uid=user1&enabled=true&installed=false",
            request().getResponse().url)
        // A true flag gives a URL ending in installed=true, and a false one gives null.
        assertTrue(InstallReporter("true").report()!!.endsWith("installed=true"))
        assertEquals(null, InstallReporter("false").report())
    }
}
