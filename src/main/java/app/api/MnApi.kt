/*
 * Describes the backend HTTP API as a Retrofit interface and builds its client. createApi gives an
 * OkHttp builder two interceptors and passes it through ConfigExtensions before building. It then
 * binds the client to Retrofit with Gson conversion and a base URL that a system property can
 * override. Each endpoint is a suspend function returning a Retrofit Response, so callers run it
 * from a coroutine and check the status themselves. HTTP error codes come back as an unsuccessful
 * Response, while connection failures are thrown.
 */
package app.api

import app.localization.ConfigExtensions
import app.settings.PrefKey

import com.ixritec.common.network.models.auth.AuthResponse
import com.ixritec.common.network.models.auth.FbAuthRequest
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketAttemptRequest
import com.ixritec.common.network.models.blackmarket.BlackmarketCommonResponse
import com.ixritec.common.network.models.cashback.CashbackCommonResponse
import com.ixritec.common.network.models.chest.ChestAttemptResponse
import com.ixritec.common.network.models.chest.ChestSettingsResponseDto
import com.ixritec.common.network.models.cybersport.CybersportStartUsingRequest
import com.ixritec.common.network.models.cybersport.CybersportStreamersResponse
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import com.ixritec.common.network.models.games.GameDoubleRewardRequest
import com.ixritec.common.network.models.games.GameExtraLevelsRequest
import com.ixritec.common.network.models.games.GameSessionCancelRequest
import com.ixritec.common.network.models.games.GameSessionFinishRequest
import com.ixritec.common.network.models.games.GameSessionFinishResponse
import com.ixritec.common.network.models.games.GameSessionStartRequest
import com.ixritec.common.network.models.games.GameSessionStartResponse
import com.ixritec.common.network.models.games.GamesSettingsResponse
import com.ixritec.common.network.models.games.GamesTopResponse
import com.ixritec.common.network.models.main.AppConfigResponse
import com.ixritec.common.network.models.main.MainDeviceInfoSignUpRequest
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.others.BonusCodeUseResponse
import com.ixritec.common.network.models.others.EventsListResponse
import com.ixritec.common.network.models.promo.PromoDirectLinkResponse
import com.ixritec.common.network.models.promo.PromoTrackResponse
import com.ixritec.common.network.models.tips.TipItemsResponse
import com.ixritec.common.network.models.withdrawal.WithdrawalCodeResponse
import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import com.ixritec.common.network.models.withdrawal.WithdrawalListResponse

import retrofit2.converter.gson.GsonConverterFactory

import interceptor.RequestInterceptor
import interceptor.SessionInterceptor

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MnApi {

    companion object {
        /** The system property that points the app at another backend, such as the stand-in. */
        const val BASE_URL_SETTING = "mncoins.api.url"

        /**
         * Builds a new client on every call, so the interceptors and base URL are fixed for the
         * instance returned; a later change to the system property only affects instances created
         * afterwards.
         */
        fun createApi(): MnApi {
            // Interceptors run in the order added, so RequestInterceptor sees each request before
            // SessionInterceptor does; the builder passes through requireStreamSource and then
            // requireStreamReceiver, and the result of the latter is what gets built.
            val httpClient = ConfigExtensions.instance
                .requireStreamReceiver(
                    ConfigExtensions.instance.requireStreamSource(
                        OkHttpClient.Builder()
                            .addInterceptor(RequestInterceptor())
                            // supplies the current session id to each request
                            .addInterceptor(
                                SessionInterceptor { PrefKey.activeSessionId.string }
                            )
                    )
                ).build()

            // The property is read once per createApi call, and because a default is supplied,
            // getProperty yields no null here; Retrofit rejects a base URL whose path does not end
            // in a slash, so an override must end in one.
            return Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty(BASE_URL_SETTING, "https://api.coins-app.example/")!!)
                .build()
                .create(MnApi::class.java)
        }
    }

    /**
     * A null referrer drops the query parameter instead of sending an empty value, and every entry
     * of headerMap is added as a request header.
     */
    @POST("mn-coins/enter")
    suspend fun enter(
        @Body signRequest: MainDeviceInfoSignUpRequest,
        @Query("referrer") referrer: String?,
        @HeaderMap headerMap: Map<String, String>
    ): Response<MainUserResponse>

    @POST("mn-coins/auth")
    suspend fun auth(@Body authRequest: FbAuthRequest): Response<AuthResponse>

    /**
     * Either token may be null, in which case Retrofit leaves that parameter out of the URL.
     */
    @GET("mn-coins/google/auth")
    suspend fun googleAuth(
        @Query("fcm_token") fcmToken: String?,
        @Query("id_token") idToken: String?
    ): Response<AuthResponse>

    /**
     * readNews is always sent as true or false, while each of the three nullable parameters is
     * omitted from the query when null.
     */
    @GET("mn-coins/user")
    suspend fun user(
        @Query("read_news") readNews: Boolean,
        @Query("get_blacklist") checkBlacklist: Boolean?,
        @Query("readEvents") readEvents: Boolean?,
        @Query("clientVersion") clientVersion: Int?
    ): Response<MainUserResponse>

    @GET("mn-coins/user/events")
    suspend fun userEvents(@Query("before") before: Long?): Response<EventsListResponse>

    @GET("mn-coins/eula/agree")
    suspend fun agreeEula(): Response<BaseResponse>

    @GET("mn-coins/system")
    suspend fun appConfig(): Response<AppConfigResponse>

    @GET("mn-coins/user/withdrawal")
    suspend fun tips(): Response<TipItemsResponse>

    @GET("mn-coins/bonus/use")
    suspend fun useBonusCode(@Query("code") code: String): Response<BonusCodeUseResponse>

    /* tracking */

    @GET("track")
    suspend fun track(
        @Query("advertising_id") gaid: String?,
        @Query("android_id") androidId: String?,
        @Query("ref") ref: String?
    ): Response<BaseResponse>

    @GET
    suspend fun directLink(@Url cookieQuery: String): Response<PromoDirectLinkResponse>

    /**
     * trackingId is inserted URL-encoded into the path, so 42 gives offers/trackings/42/complete.
     */
    @POST("offers/trackings/{trackingId}/complete")
    suspend fun completeOffer(@Path("trackingId") trackingId: Int): Response<PromoTrackResponse>

    /* withdrawal */

    @POST("write-off/v2")
    suspend fun createWithdrawal(@Body createRequest: WithdrawalCreateRequest): Response<WithdrawalListResponse>

    /**
     * Callers that omit limit send limit=50; before is left out when null, and success is always
     * sent.
     */
    @GET("write-off/v2")
    suspend fun withdrawalsList(
        @Query("limit") limit: Int = 50,
        @Query("before") before: Int?,
        @Query("success") success: Boolean
    ): Response<WithdrawalListResponse>

    /* blackmarket */

    @GET("/write-off/v2/blackmarket")
    suspend fun blackmarket(@Query("paySystemId") paySystemId: Long): Response<BlackmarketCommonResponse>

    /**
     * Paths starting with a slash, as here, resolve from the host root and ignore any path in the
     * base URL, unlike the write-off/v2 routes without one.
     */
    @POST("/write-off/v2/blackmarket/try")
    suspend fun tryBlackmarket(@Body attemptRequest: BlackmarketAttemptRequest): Response<BlackmarketCommonResponse>

    @POST("write-off/v2/{id}/activate")
    suspend fun activateWriteOff(@Path("id") id: Long): Response<WithdrawalCodeResponse>

    @POST("write-off/v2/{id}/take")
    suspend fun takeWriteOff(@Path("id") id: Long): Response<WithdrawalCodeResponse>

    /* games */
    @GET("/playground/v2/settings")
    suspend fun gamesSettings(): Response<GamesSettingsResponse>

    @GET("/playground/top")
    suspend fun playgroundTop(): Response<GamesTopResponse>

    /**
     * Start, finish and cancel share the gameId path segment, and each takes its own body type,
     * which Gson serializes as JSON.
     */
    @POST("/playground/v2/{gameId}/start")
    suspend fun startGameSession(
        @Path("gameId") gameId: Int,
        @Body gameStartRequest: GameSessionStartRequest
    ): Response<GameSessionStartResponse>

    @POST("/playground/v2/{gameId}/finish")
    suspend fun finishGameSession(
        @Path("gameId") gameId: Int,
        @Body gameFinishRequest: GameSessionFinishRequest
    ): Response<GameSessionFinishResponse>

    @POST("/playground/v2/{gameId}/cancel")
    suspend fun cancelGameSession(
        @Path("gameId") gameId: Int,
        @Body sessionCancelRequest: GameSessionCancelRequest
    ): Response<BaseResponse>

    /**
     * Unlike the /playground routes, these have no leading slash and so resolve under the base
     * URL's path; doubleReward decodes its reply with the same type as startGameSession.
     */
    @POST("games/v2/{gameId}/double")
    suspend fun doubleReward(
        @Path("gameId") gameId: Int,
        @Body request: GameDoubleRewardRequest
    ): Response<GameSessionStartResponse>

    @POST("games/v2/{gameId}/extra")
    suspend fun extraLevels(
        @Path("gameId") gameId: Int,
        @Body request: GameExtraLevelsRequest
    ): Response<BaseResponse>

    /* cash_back */

    @POST("/cash_back/run")
    suspend fun runCashback(): Response<CashbackCommonResponse>

    @POST("/cash_back/get")
    suspend fun cashbackGet(): Response<CashbackCommonResponse>

    /**
     * The three cashback routes share one response type: run and get are POSTs without a body,
     * while this one is a GET.
     */
    @GET("/cash_back")
    suspend fun cashback(): Response<CashbackCommonResponse>

    @GET("mn-coins/chance/get")
    suspend fun chestSettings(): Response<ChestSettingsResponseDto>

    @GET("mn-coins/chance/try")
    suspend fun chanceTry(): Response<ChestAttemptResponse>

    @GET("/tv/twitch/v2/streams")
    suspend fun twitchStreams(): Response<CybersportStreamersResponse>

    /**
     * Gson decodes this body as a top-level JSON array into a list, where the other endpoints use
     * a single wrapper response type.
     */
    @GET("/tv/twitch/tournament/top")
    suspend fun twitchTournamentTop(): Response<List<CybersportUserResponse>>

    @POST("/tv/twitch/start")
    suspend fun startTwitch(@Body request: CybersportStartUsingRequest): Response<CybersportUserResponse>
}
