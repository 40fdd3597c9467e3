/*
 * Gathers the backend calls behind one object. The nested Api turns each Retrofit response of
 * MnApi into an ApiResponse: the parsed body on a 2xx answer, the raw error body otherwise. The
 * object's own suspend functions run such calls through request, which turns an IOException into a
 * logged null. Callers therefore see three outcomes: null for no connection, an ApiResponse with
 * error set for a rejected call, and one with data. handleResult then unwraps the data for screens
 * and may show the error dialog.
 */
package app.api

import android.app.Activity
import android.provider.Settings
import app.dialogs.showResultErrors
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.auth.FbAuthRequest
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketAttemptRequest
import com.ixritec.common.network.models.cybersport.CybersportStartUsingRequest
import com.ixritec.common.network.models.games.GameDoubleRewardRequest
import com.ixritec.common.network.models.games.GameExtraLevelsRequest
import com.ixritec.common.network.models.games.GameSessionCancelRequest
import com.ixritec.common.network.models.games.GameSessionFinishRequest
import com.ixritec.common.network.models.games.GameSessionStartRequest
import com.ixritec.common.network.models.main.MainDeviceInfoSignUpRequest
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import app.settings.PrefKey
import logging.Logger
import java.io.IOException

/**
 * The one way to the backend. [api] makes the calls as the continuations name them; the members
 * below are the calls as the screens name them, and give null when the server can't be reached.
 */
object NetworkProvider {
    /**
     * Returns the object itself, so code written against an instance getter reaches the same
     * singleton.
     */
    val instance get() = this

    /**
     * MnApi.createApi() runs only on the first access to api. Under lazy's default synchronized
     * mode, concurrent first callers share one instance.
     */
    val api by lazy { Api(MnApi.createApi()) }

    /**
     * Holds no state besides mnApi. Each method awaits one MnApi call and hands the Retrofit
     * Response to ApiResponse.of, which reads the error body only on a non-2xx answer. No method
     * here catches IOException; that is left to request in the enclosing object.
     */
    class Api(val mnApi: MnApi) {
        suspend fun acceptAgreement() = ApiResponse.of(mnApi.agreeEula())
        suspend fun activateWithdrawalCode(id: Long) = ApiResponse.of(mnApi.activateWriteOff(id))
        suspend fun takeWithdrawalCode(id: Long) = ApiResponse.of(mnApi.takeWriteOff(id))
        suspend fun auth(fcmToken: String?, idToken: String?) = ApiResponse.of(mnApi.googleAuth(fcmToken, idToken))
        suspend fun fbAuth(request: FbAuthRequest) = ApiResponse.of(mnApi.auth(request))
        suspend fun blackmarket(paySystemId: Long) = ApiResponse.of(mnApi.blackmarket(paySystemId))
        suspend fun blackmarketAttempt(request: BlackmarketAttemptRequest) = ApiResponse.of(mnApi.tryBlackmarket(request))
        suspend fun cashbackStart() = ApiResponse.of(mnApi.runCashback())
        suspend fun cashbackTake() = ApiResponse.of(mnApi.cashbackGet())
        suspend fun cashbackState() = ApiResponse.of(mnApi.cashback())
        suspend fun getChestInfo() = ApiResponse.of(mnApi.chestSettings())
        suspend fun chanceTry() = ApiResponse.of(mnApi.chanceTry())
        suspend fun createWithdrawal(request: WithdrawalCreateRequest) = ApiResponse.of(mnApi.createWithdrawal(request))
        suspend fun cybersportStart(request: CybersportStartUsingRequest) = ApiResponse.of(mnApi.startTwitch(request))
        suspend fun cybersportTop() = ApiResponse.of(mnApi.twitchTournamentTop())
        suspend fun twitchStreams() = ApiResponse.of(mnApi.twitchStreams())
        suspend fun gameStart(id: Int, request: GameSessionStartRequest) = ApiResponse.of(mnApi.startGameSession(id, request))
        suspend fun gameFinish(id: Int, request: GameSessionFinishRequest) = ApiResponse.of(mnApi.finishGameSession(id, request))
        suspend fun gameCancel(id: Int, request: GameSessionCancelRequest) = ApiResponse.of(mnApi.cancelGameSession(id, request))
        suspend fun gameDoubleReward(id: Int, request: GameDoubleRewardRequest) = ApiResponse.of(mnApi.doubleReward(id, request))
        suspend fun gameExtraLevels(id: Int, request: GameExtraLevelsRequest) = ApiResponse.of(mnApi.extraLevels(id, request))
        suspend fun gamesSettings() = ApiResponse.of(mnApi.gamesSettings())
        suspend fun gamesTop() = ApiResponse.of(mnApi.playgroundTop())
        suspend fun getAppSettings() = ApiResponse.of(mnApi.appConfig())
        suspend fun getEvents(before: Long?) = ApiResponse.of(mnApi.userEvents(before))
        suspend fun getProfile(readNews: Boolean, blacklist: Boolean?, readEvents: Boolean?, clientVersion: Int?) =
            ApiResponse.of(mnApi.user(readNews, blacklist, readEvents, clientVersion))
        /**
         * A null header map becomes an empty map, so mnApi.enter always gets a non-null map.
         */
        suspend fun signUp(deviceInfo: MainDeviceInfoSignUpRequest, referrer: String?, headers: Map<String, String>?) =
            ApiResponse.of(mnApi.enter(deviceInfo, referrer, headers ?: emptyMap()))
        suspend fun getTipsList() = ApiResponse.of(mnApi.tips())
        suspend fun useBonusCode(code: String) = ApiResponse.of(mnApi.useBonusCode(code))
        /**
         * A null limit asks for 50 items, while before is passed on as given, null included.
         */
        suspend fun getWithdrawals(limit: Int?, before: Int? = null, withdrawalsOnly: Boolean) =
            ApiResponse.of(mnApi.withdrawalsList(limit ?: 50, before, withdrawalsOnly))
        /**
         * The first argument of mnApi.track is always sent as null.
         */
        suspend fun track(androidId: String?, ref: String?) = ApiResponse.of(mnApi.track(null, androidId, ref))
    }

    /**
     * Only IOException is caught, so any other exception thrown by call, CancellationException
     * included, reaches the caller. A non-2xx answer is not an exception here; it comes back as an
     * ApiResponse with error set.
     */
    private suspend fun <T> request(call: suspend () -> ApiResponse<T>): ApiResponse<T>? = try {
        call()
    } catch (e: IOException) {
        Logger.error(e, "no connection")
        null
    }

    /**
     * The advertising id; no advertising-id service is at hand, so none is sent.
     */
    fun attribution(provider: NetworkProvider): String? = null

    /**
     * True for every non-2xx answer, since only those carry an error body. A 2xx answer with a
     * null body still counts as not failed.
     */
    fun isFailed(response: ApiResponse<*>): Boolean = !response.isSuccessful()

    /**
     * The data of a successful answer without an exception; otherwise null, after the error
     * dialog when showErrors is set.
     */
    fun <T : BaseResponse> handleResult(response: ApiResponse<T>?, activity: Activity, showErrors: Boolean): T? {
        // A null response from a lost connection gives null data here. With showErrors set, the
        // dialog then receives that null response, and the method returns null.
        val data = response?.data
        // A body whose hasException flag is set is handled like a failure, even though the answer
        // itself was a 2xx.
        if (data != null && !data.hasException) return data
        if (showErrors) activity.showResultErrors(response)
        return null
    }

    suspend fun loadProfile() = request { getProfile(true, null, true) }

    /**
     * Enters the signed-in user with the details given (name, referral code, ...) and the install
     * referrer.
     */
    suspend fun enter(details: Map<String, String?>) = request {
        // Null values are dropped from details before they are sent as headers, so the !! in
        // mapValues cannot throw. A missing play referrer is sent as an empty string.
        signUp(MainDeviceInfoSignUpRequest.loadDeviceInfo(), PrefKey.playReferrer.string ?: "",
            details.filterValues { it != null }.mapValues { it.value!! })
    }

    /**
     * Google sign-in; the FCM token may be null and is passed on unchanged.
     */
    suspend fun loginWithIdToken(fcmToken: String?, idToken: String?) = request { api.auth(fcmToken, idToken) }

    suspend fun loginWithFacebook(fbToken: String, fcmToken: String?) = request { fbAuth(fcmToken, fbToken) }

    /**
     * Sends this device's ANDROID_ID together with the tracking string. Returns true only for a
     * 2xx answer; it returns false both for a rejected call and for no connection, where request
     * gives null.
     */
    suspend fun saveReferrer(track: String): Boolean {
        val androidId = Settings.Secure.getString(IxriTecApplication.context.contentResolver, Settings.Secure.ANDROID_ID)
        return request { api.track(androidId, track) }?.isSuccessful() == true
    }

    /**
     * The Twitch channels that are live now, for the stream player.
     */
    suspend fun loadUserList(): List<String>? = request { api.twitchStreams() }?.data?.live?.map { it.twitchId }

    suspend fun fetchAppConfig() = request { getAppSettings() }

    suspend fun getEvents(before: Long?) = request { app.api.getEvents(before) }

    suspend fun getTips() = request { api.getTipsList() }

    suspend fun loadCashback() = request { cashbackState() }

    suspend fun startCashback() = request { cashbackStart() }

    suspend fun takeCashback() = request { cashbackTake() }

    suspend fun useBonusCode(code: String) = request { app.api.useBonusCode(code) }

    /**
     * Unlike loadUserList, keeps the whole ApiResponse, so the caller can also read an error body.
     */
    suspend fun loadStreams() = request { api.twitchStreams() }

    suspend fun loadCybersportTop() = request { cybersportTop() }

    /**
     * Sends a CybersportStartUsingRequest made with its no-argument constructor.
     */
    suspend fun startCybersport() = request { cybersportStart(CybersportStartUsingRequest()) }

    suspend fun getChestSettings() = request { getChestInfo() }

    suspend fun openChest() = request { api.chanceTry() }

    /**
     * Only the id of the pay system goes to the server.
     */
    suspend fun fetchBlackmarketInfo(paySystem: PaySystemDto) = request { api.blackmarket(paySystem.id) }

    suspend fun rollBlackmarket(paySystem: PaySystemDto) = request { blackmarketTry(paySystem) }

    suspend fun activateCode(withdrawalId: Long) = request { activateWithdrawalCode(withdrawalId) }

    suspend fun takeCode(withdrawalId: Long) = request { takeWithdrawalCode(withdrawalId) }

    /**
     * No limit is passed, so Api.getWithdrawals asks for 50 items; success becomes the
     * withdrawalsOnly flag.
     */
    suspend fun getWithdrawals(before: Int?, success: Boolean) = request { api.getWithdrawals(null, before, success) }

    suspend fun createWithdrawal(request: WithdrawalCreateRequest) = request { app.api.createWithdrawal(request) }

    suspend fun startGameSession(gameId: Int) = request { gameStart(gameId) }

    suspend fun finishGameSession(gameId: Int, score: Double) = request { gameFinish(gameId, score) }

    suspend fun claimDoubleReward(gameId: Int, token: String) = request { gameDoubleReward(gameId, token) }

    suspend fun unlockExtraLevels(gameId: Int) = request { gameExtraLevels(gameId) }

    suspend fun cancelGame(gameId: Int) = request { gameCancel(gameId) }

    suspend fun getGamesTop() = request { gamesTop() }

    suspend fun getGamesSettings() = request { gamesSettings() }

    suspend fun acceptEula() = request { acceptAgreement() }

    /**
     * Api has no method for this call, so the Retrofit response is wrapped here directly. An
     * IOException still becomes null through request.
     */
    suspend fun fetchDirectLink(url: String) = request { ApiResponse.of(api.mnApi.directLink(url)) }

    /**
     * Wrapped like fetchDirectLink: the MnApi response goes straight through ApiResponse.of inside
     * request.
     */
    suspend fun completePromoOffer(trackingId: Int) = request { ApiResponse.of(api.mnApi.completeOffer(trackingId)) }
}
