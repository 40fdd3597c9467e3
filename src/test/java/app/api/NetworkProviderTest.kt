/*
 * Robolectric tests drive NetworkProvider against the in-process TestBackend. They cover sign-in,
 * event paging, withdrawals and gift codes, the blackmarket card, the chest, games, cashback,
 * streams and assorted endpoints. Most tests sign a user in through TestBackend, then set that
 * user's fields directly for balances or timestamps. They assert on both the API responses and the
 * server-side user. Because the backend is shared, setUp turns streams off before each test.
 */
package app.api

import app.settings.PrefKey
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import com.ixritec.common.network.models.withdrawal.WithdrawalGiftCodeStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class NetworkProviderTest {
    private val server = TestBackend.server

    @Before
    fun setUp() {
        // Streams start off here; the streams test turns them on itself.
        server.streamsEnabled = false
    }

    /**
     * Builds a pay system that carries only an id, which is enough for the blackmarket calls.
     */
    private fun paySystem(id: Long) = com.google.gson.Gson().fromJson("{\"id\":$id}", PaySystemDto::class.java)

    /**
     * Pulls the error type out of the raw JSON error body, and throws if there is no error body or
     * no type.
     */
    private fun errorType(response: ApiResponse<*>?) = response!!.error!!.body!!.let { Regex("\"type\":\"(\\w+)\"").find(it)!!.groupValues[1] }

    @Test
    fun signInEntersAndLoadsTheProfile() = runBlocking {
        val auth = NetworkProvider.loginWithIdToken(null, "google:new@example.com")!!
        assertTrue(auth.isSuccess())
        // Storing the session makes the later calls act as this user.
        PrefKey.activeSessionId.putString(auth.data!!.sessionId)

        // A new account must enter first, so loading its profile asks for a referral code.
        assertTrue(NetworkProvider.loadProfile()!!.data!!.exception!!.isRefCodeRequired)
        val entered = NetworkProvider.enter(mapOf("gname" to "Neo", "ref" to null, "get_promo" to "true"))!!.data!!
        assertEquals("Neo", entered.userName)
        assertNotNull(entered.promoData)
        // After entering with get_promo, the profile shows a balance of 1_000.
        assertEquals(1_000L, NetworkProvider.loadProfile()!!.data!!.user!!.balance)

        assertTrue(NetworkProvider.loginWithFacebook("fb-token", null)!!.isSuccess())
        // A missing id token is rejected.
        assertEquals("INVALID_TOKEN", errorType(NetworkProvider.loginWithIdToken(null, null)))

        // An unknown session id makes the profile load report an expired session.
        PrefKey.activeSessionId.putString("gone")
        assertTrue(NetworkProvider.loadProfile()!!.data!!.exception!!.isSessionExpired)
    }

    @Test
    fun eventsComePageByPage() = runBlocking {
        val user = TestBackend.signIn()
        // 25 events give one full page of 20 and a second page of 5.
        repeat(25) { user.history.add(mapOf("message" to "e$it", "date" to 0L, "count" to 1, "amount" to 100L, "kind" to "INCOME")) }
        val first = NetworkProvider.getEvents(null)!!.data!!
        assertEquals(20, first.events!!.size)
        val second = NetworkProvider.getEvents(first.nextCursor)!!.data!!
        assertEquals(listOf("e20", "e21", "e22", "e23", "e24"), second.events!!.map { it.message })
        // There is no cursor after the last page.
        assertNull(second.nextCursor)
    }

    @Test
    fun withdrawalsAndTheirCodes() = runBlocking {
        val user = TestBackend.signIn()
        // A new user cannot afford the payout.
        assertEquals("NOT_ENOUGH_MONEY", errorType(NetworkProvider.createWithdrawal(WithdrawalCreateRequest(null, 1))))
        user.balance = 100_000
        // With 100_000 the payout goes through, costs 50_000, and its gift code is given at once.
        val created = NetworkProvider.createWithdrawal(WithdrawalCreateRequest(null, 1))!!.data!!.data!!.single()
        assertEquals(WithdrawalGiftCodeStatus.GIVEN, created.giftCode!!.state)
        assertEquals(50_000L, user.balance)
        // The second pay system needs a game uid, so its withdrawal is created but not ready.
        val notReady = NetworkProvider.createWithdrawal(WithdrawalCreateRequest(null, 2))!!.data!!.data!!.single()
        assertEquals("GAME_UID_NOT_DEFINED", notReady.notReadyReason!!.name)

        // The first page opens with the offer of a payout while the balance covers one.
        user.balance = 50_000
        // The offer has id -1, and the withdrawals follow newest first.
        assertEquals(listOf(-1L, notReady.id, created.id), NetworkProvider.getWithdrawals(null, true)!!.data!!.data!!.map { it.id })
        // Passing a withdrawal id as the cursor returns only the withdrawals after it.
        assertEquals(listOf(created.id), NetworkProvider.getWithdrawals(notReady.id!!.toInt(), true)!!.data!!.data!!.map { it.id })

        // A code must be taken before it can be activated.
        assertFalse(NetworkProvider.activateCode(created.id!!)!!.isSuccessful())
        assertEquals(WithdrawalGiftCodeStatus.TAKEN, NetworkProvider.takeCode(created.id!!)!!.data!!.state)
        assertEquals(WithdrawalGiftCodeStatus.ACTIVATED, NetworkProvider.activateCode(created.id!!)!!.data!!.state)
        // A withdrawal that is not ready has no code to take.
        assertFalse(NetworkProvider.takeCode(notReady.id!!)!!.isSuccessful())
    }

    @Test
    fun blackmarketRollsAgainstTheCardsChance() = runBlocking {
        val user = TestBackend.signIn()
        // With no money, the info call reports NOT_ENOUGH_MONEY inside its data and the roll
        // reports it as an error body.
        assertEquals("NOT_ENOUGH_MONEY", NetworkProvider.fetchBlackmarketInfo(paySystem(1))!!.data!!.exception!!.type)
        assertEquals("NOT_ENOUGH_MONEY", errorType(NetworkProvider.rollBlackmarket(paySystem(1))))
        user.balance = 30_000
        // The first pay system's chance is 0.25, the value BlackmarketTest restores after each
        // test.
        assertEquals(0.25, NetworkProvider.fetchBlackmarketInfo(paySystem(1))!!.data!!.secretCard!!.chance, 0.0)
        val rolled = NetworkProvider.rollBlackmarket(paySystem(1))!!.data!!
        val won = rolled.secretCard!!.result!!.name == "WON"
        // The roll leaves a balance of 0 whether it wins or loses.
        assertEquals(0L, rolled.user.balance)
        // Only a win creates a SECRET_CARD withdrawal.
        assertEquals(if (won) 1 else 0, user.withdrawals.count { it.origin == "SECRET_CARD" })
        // The roll appears once, in either the winners or the losers list, matched by its create
        // time.
        assertEquals(1, (if (won) rolled.winners else rolled.losers).count { it.createTime == rolled.secretCard!!.createTime })
    }

    @Test
    fun chestTakesItsPriceAndRefusesTooFastOrShort() = runBlocking {
        val user = TestBackend.signIn()
        // The first chest is free.
        assertEquals(0L, NetworkProvider.getChestSettings()!!.data!!.expense)
        val free = NetworkProvider.openChest()!!.data!!
        // Starting from a zero balance, the new balance equals the prize.
        assertEquals(free.prizeData.payment, free.userBalance)
        assertEquals("LOTTERY_TOO_FAST", errorType(NetworkProvider.openChest()))
        // Clearing lastChest lifts the speed limit, so the zero balance is what refuses the next
        // chest.
        user.lastChest = 0
        user.balance = 0
        assertEquals("NOT_ENOUGH_MONEY", errorType(NetworkProvider.openChest()))
    }

    @Test
    fun gamesKeepSessionsAndScores() = runBlocking {
        TestBackend.signIn()
        assertEquals(2, NetworkProvider.api.gamesSettings().data!!.missions.size)
        assertEquals("START_LEVEL", NetworkProvider.startGameSession(1)!!.data!!.events.single().type.name)
        // A score of 50 fails the level, and 150 passes it with a reward of 10.
        assertEquals("FAIL_LEVEL", NetworkProvider.finishGameSession(1, 50.0)!!.data!!.events.single().type.name)
        val passed = NetworkProvider.finishGameSession(1, 150.0)!!.data!!
        assertEquals(10.0, passed.reward!!, 0.0)
        val doubled = NetworkProvider.claimDoubleReward(1, passed.doubleRewardToken!!)!!.data!!
        assertEquals("DOUBLE_REWARD_COMPLETED", doubled.events.single().type.name)
        // A double-reward token works only once.
        assertFalse(NetworkProvider.claimDoubleReward(1, passed.doubleRewardToken!!)!!.isSuccessful())
        assertTrue(NetworkProvider.unlockExtraLevels(1)!!.isSuccessful())
        assertTrue(NetworkProvider.cancelGame(1)!!.isSuccessful())
        // After the scores of 50 and 150, the leaderboard shows a rating of 200.
        assertEquals(200.0, NetworkProvider.getGamesTop()!!.data!!.leaderboard.userData!!.rating, 0.0)
    }

    @Test
    fun cashbackCountsIncomeAndPaysOnce() = runBlocking {
        val user = TestBackend.signIn()
        // Cashback counting starts after cashbackStart.
        NetworkProvider.api.cashbackStart()
        repeat(4) { server.credit(user, 1_000, "offer") }
        // Four credited offers count as 3.
        assertEquals(3, NetworkProvider.loadCashback()!!.data!!.count)
        val taken = NetworkProvider.api.cashbackTake().data!!
        // Taking pays 3.0 once, and a second take fails.
        assertEquals(3.0, taken.valueTotal, 0.0)
        assertFalse(NetworkProvider.api.cashbackTake().isSuccessful())
    }

    @Test
    fun twitchStreamsFollowTheConfig() = runBlocking {
        TestBackend.signIn()
        // With streams off, the user list is empty.
        assertEquals(emptyList<String>(), NetworkProvider.loadUserList())
        server.streamsEnabled = true
        assertEquals(listOf("shroud", "ninja"), NetworkProvider.loadUserList())
        assertEquals("REGISTERED", NetworkProvider.api.cybersportStart(com.ixritec.common.network.models.cybersport.CybersportStartUsingRequest()).data!!.state.name)
        assertEquals(3, NetworkProvider.api.cybersportTop().data!!.size)
    }

    @Test
    fun bonusCodesAgreementAndTheRest() = runBlocking {
        val user = TestBackend.signIn()
        assertTrue(NetworkProvider.api.useBonusCode("WELCOME").isSuccessful())
        // WELCOME adds 500 to a zero balance and works only once per user.
        assertEquals(500L, user.balance)
        assertEquals("BONUS_CODE_NOT_NEW_USER", errorType(NetworkProvider.api.useBonusCode("WELCOME")))
        assertEquals("BONUS_CODE_INVALID", errorType(NetworkProvider.api.useBonusCode("NOPE")))
        assertTrue(NetworkProvider.acceptEula()!!.isSuccessful())
        assertTrue(user.agreementAccepted)
        assertEquals(3L, NetworkProvider.fetchAppConfig()!!.data!!.cashbackConfig!!.count)
        // saveReferrer returns a plain Boolean rather than a response.
        assertTrue(NetworkProvider.saveReferrer("utm_source=friend"))
        assertEquals("https://offers.example/promo/1", NetworkProvider.fetchDirectLink("${server.url}promo/link?offer=1")!!.data!!.url)
        assertTrue(NetworkProvider.completePromoOffer(1)!!.isSuccessful())
        // An unreachable host yields null rather than throwing.
        assertNull(NetworkProvider.fetchDirectLink("http://localhost:1/"))
        assertTrue(NetworkProvider.api.getTipsList().data!!.tips.first().isTitle)
    }
}
