package data

import model.TransactionResponse
import retrofit2.http.GET
import retrofit2.http.Query
import viewmodels.ConfigState

/** The Monlix server: the offerwall's config with its surveys, ads and offers, and the user's transactions. */
interface MonlixApi {
    /**
     * Both calls suspend, so they must be called from a coroutine. vpn goes in the query as the
     * text true or false.
     */
    @GET("config")
    suspend fun config(@Query("appId") appId: String, @Query("userId") userId: String, @Query("vpn") vpn: Boolean): ConfigState

    @GET("transactions")
    suspend fun transactions(
        @Query("appId") appId: String, @Query("userId") userId: String,
        @Query("filter") filter: String, @Query("page") page: String
    ): TransactionResponse
}
