package data

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the Monlix server's calls carry: the app and user ids, and the server, which the setting
 * [URL_SETTING] names.
 */
class ConfigStore(val appId: String, val userId: String) {
    /**
     * A new client is built on every call. A server set in the property must end in "/", or
     * Retrofit refuses the base URL.
     */
    fun api(): MonlixApi = Retrofit.Builder()
        .baseUrl(System.getProperty(URL_SETTING, "https://api.monlix.example/")!!)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build().create(MonlixApi::class.java)

    companion object {
        const val URL_SETTING = "monlix.api.url"
    }
}
