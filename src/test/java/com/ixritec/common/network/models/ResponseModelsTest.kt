/*
 * Checks that Gson maps backend JSON onto the response models, including fields whose Kotlin names
 * differ from their wire names. It also checks that PaySystemDto survives a Parcel round trip and
 * compares equal by id. A default Gson instance with no adapters registered is used.
 */
package com.ixritec.common.network.models

import android.os.Parcel
import com.google.gson.Gson
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.ixritec.common.network.models.withdrawal.WithdrawalListResponse
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import com.ixritec.common.network.models.withdrawal.WithdrawalState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResponseModelsTest {
    private val gson = Gson()

    @Test
    fun profileIsReadUnderItsWireNames() {
        // Wire names differ from the properties: ps becomes paySystems, providers becomes
        // offerProviders, the lottery fields become the chest fields, hasAgreement becomes
        // isUserAgreementReady and currentClientVersion becomes apiRequiresClientVersion.
        val json = """{"user":{"id":7,"balance":1250,"psId":3},"ps":[{"id":3,"title":"Steam"}],
            "offersProvider":"tapjoy","providers":{"tapjoy":{"appId":"k"}},"hasFreeLotteryAttempt":true,
            "nextFreeLotteryAttempt":60000,"hasAgreement":true,"currentClientVersion":80,"appUrl":"u",
            "promo":{"id":1},"maintenanceMessage":"m","exception":{"type":"SESSION_EXPIRED"}}"""
        val response = gson.fromJson(json, MainUserResponse::class.java)

        assertEquals(1250L, response.user!!.balance)
        // Numeric ids and amounts are read as Long.
        assertEquals(3L, response.paySystems!![0].id)
        assertEquals("k", response.offerProviders!!["tapjoy"]!!["appId"])
        assertEquals(true, response.hasFreeChestAttempt)
        assertEquals(60000L, response.nextFreeChestAttempt)
        assertEquals(true, response.isUserAgreementReady)
        assertEquals(80, response.apiRequiresClientVersion)
        assertEquals("m", response.adminMaintenanceMessage)
        assertEquals(1, response.promoData!!.id)
        // An exception object with type SESSION_EXPIRED must set both hasException and
        // isSessionExpired.
        assertTrue(response.hasException && response.exception!!.isSessionExpired)
    }

    @Test
    fun withdrawalStatesAndPaySystemSurviveTheirCarriers() {
        val json = """{"data":[{"id":5,"state":"NOT_READY","notReadyReason":"FRAUD_ALERT",
            "paySystem":{"id":2,"title":"Steam","discrete":true,"localizations":{"en":"Steam"}}}]}"""
        val withdrawal = gson.fromJson(json, WithdrawalListResponse::class.java).data!![0]
        // State and reason strings map onto their enum constants.
        assertEquals(WithdrawalState.NOT_READY, withdrawal.state)
        assertEquals(WithdrawalNotReadyReason.FRAUD_ALERT, withdrawal.notReadyReason)

        val parcel = Parcel.obtain()
        withdrawal.paySystem!!.writeToParcel(parcel, 0)
        // The parcel is rewound to 0; otherwise reading would start at the end of the written
        // data.
        parcel.setDataPosition(0)
        val copy = PaySystemDto.CREATOR.createFromParcel(parcel)
        assertEquals(2L, copy.id)
        assertEquals("Steam", copy.title)
        assertTrue(copy.discrete)
    }

    @Test
    fun paySystemsWithOneIdAreOneInAHashSet() {
        val steam = gson.fromJson("""{"id":2,"title":"Steam"}""", PaySystemDto::class.java)
        val renamed = gson.fromJson("""{"id":2,"title":"Steam Wallet","discrete":true}""", PaySystemDto::class.java)
        // Two objects with id 2 but a different title and discrete flag must be equal with equal
        // hashes, so the set holds just one.
        assertEquals(1, hashSetOf(steam, renamed).size)
    }
}
