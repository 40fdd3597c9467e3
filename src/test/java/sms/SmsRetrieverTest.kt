/*
 * Tests SmsRetrieverApi.retrieveSms under Robolectric's service binding. When the Play services
 * retriever's START intent is bound to SmsRetrieverService's binder, the task ends with the
 * service's answer. Without that binding, the task fails with API_NOT_CONNECTED.
 * SmsRetrieverService.answer is static, so stop() puts it back to SUCCESS.
 */
package sms

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.google.android.gms.auth.api.phone.SmsRetrieverService
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SMS retriever: its task follows the answer of Play services' retriever service. */
@RunWith(RobolectricTestRunner::class)
class SmsRetrieverTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        SmsRetrieverService.answer = CommonStatusCodes.SUCCESS
    }

    private fun retrieve(withPlayServices: Boolean): com.google.android.gms.tasks.Task<Void> {
        if (withPlayServices) {
            // The action and package must match what SmsRetrieverApi binds to, or the bind finds
            // no service.
            val intent = Intent("com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START").setPackage("com.google.android.gms")
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                ComponentName("com.google.android.gms", SmsRetrieverService::class.java.name), SmsRetrieverService.binder)
        }
        // Idling the main looper runs the bind callbacks and the task's completion before the task
        // is returned.
        return SmsRetrieverApi(app).retrieveSms().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theRetrievalSucceedsWhenTheServiceStartsIt() {
        assertTrue(retrieve(true).isSuccessful)
    }

    @Test
    fun theRetrievalFailsWithTheServicesStatusOrWithoutTheService() {
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, (retrieve(false).exception as ApiException).statusCode)
        // The service's TIMEOUT answer comes back as the exception's status code.
        SmsRetrieverService.answer = CommonStatusCodes.TIMEOUT
        assertEquals(CommonStatusCodes.TIMEOUT, (retrieve(true).exception as ApiException).statusCode)
    }
}
