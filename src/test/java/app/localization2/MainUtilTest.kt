/*
 * Feeds JSON profiles into MainUtil.handleUserResponse. It checks the state returned and what is
 * kept in PrefKey and UserDataKey, and showUserEvents then turns the profile's events into
 * dialogs. profile wraps a parsed MainUserResponse in an ApiResponse with no error. base is the
 * shared opening of the JSON object, and each test completes it with ps and other fields.
 */
package app.localization2

import android.app.Activity
import app.api.ApiResponse
import app.settings.PrefKey
import app.settings.UserDataKey
import com.google.gson.Gson
import com.imaylike.mncoins.R
import com.ixritec.common.network.models.main.MainUserResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainUtilTest {
    private fun profile(json: String) = ApiResponse(Gson().fromJson(json, MainUserResponse::class.java), null)

    /**
     * base ends with a comma and no closing brace, so the caller writes the opening brace and
     * appends its own fields.
     */
    private val base = """"user":{"id":9,"refCode":"R9","balance":1250,"balanceStr":"12.50","psId":2,"paySystemId":2},"minimalSum":500,
        "localization":{"currency":{"ONE":"coin","FEW":"coins","MANY":"coins"}},"gameTitle":"Game","""

    @Test
    fun aProfileIsAppliedAndKept() {
        // Besides the user, this profile carries two pay systems, a client version, an app URL, a
        // maintenance message and an event. The asserts check what each of these leaves behind.
        val state = MainUtil.handleUserResponse(profile("""{$base "ps":[{"id":1,"title":"A"},{"id":2,"title":"B","secretCardEnabled":true}],
            "currentClientVersion":80,"appUrl":"market://x","maintenanceMessage":"Back soon",
            "events":[{"id":1,"type":8,"message":"banned","notityUser":true}]}"""), null)!!

        assertEquals(1250L, state.balance)
        assertEquals(2L, state.paySystemId)
        assertEquals(listOf(1L, 2L), state.paySystems!!.map { it.id })
        // The profile's currentClientVersion leads to updateAvailable being stored as true.
        assertTrue(PrefKey.updateAvailable.boolean)
        // getRegion returns the profile's maintenanceMessage here.
        assertEquals("Back soon", MainUtil.getRegion())
        assertTrue(app.localization.StreamManager.reloadPending)
        // The user and refCode are also written to UserDataKey, so they can be read back apart
        // from the returned state.
        assertEquals(1250L, UserDataKey.user.parsedLazy!!.balance)
        assertEquals("R9", UserDataKey.userRefCode.string)
    }

    @Test
    fun aProfileWithoutPaySystemsIsRefusedAndAFailedOneIgnored() {
        // An empty ps list makes the whole profile refused with null, and so does a response
        // carrying an ErrorBody. Neither sets updateAvailable.
        assertNull(MainUtil.handleUserResponse(profile("{$base \"ps\":[]}"), null))
        assertNull(MainUtil.handleUserResponse(ApiResponse(MainUserResponse(null, null, null, null, null, null, null, null, null, null),
            app.model.ErrorBody("{}")), null))
        assertFalse(PrefKey.updateAvailable.boolean)
    }

    @Test
    fun eventsGetTheDialogThatTheirKindCallsFor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val state = MainUtil.handleUserResponse(profile("""{$base "ps":[{"id":2}],
            "events":[{"id":1,"type":8,"message":"You are banned"},{"id":2,"type":2,"message":"Offer done"},
            {"id":3,"type":5,"message":"Quiet","notityUser":false}]}"""), null)!!
        // Of the three events, the first two give one dialog each, titled attention and then
        // congratulations, in event order. The third, with notityUser false, gives none.
        MainUtil.showUserEvents(activity, state)

        val titles = ShadowAlertDialog.getShownDialogs().map { shadowOf(it as android.app.AlertDialog).title.toString() }
        assertEquals(listOf(activity.getString(R.string.main_event_attention_title), activity.getString(R.string.main_event_congratulations_title)), titles)
    }
}
