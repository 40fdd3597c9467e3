/*
 * Holds app settings mapped from JSON keys by Gson's SerializedName; every field is nullable, and
 * only theme and promotionActive can be changed after construction.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class AppConfig(
    @SerializedName("theme")
    var theme: String?,
    @SerializedName("sorting")
    val sorting: String?,
    @SerializedName("promotionActive")
    var promotionActive: Boolean?,
    @SerializedName("promotionEndDate")
    val promotionEndDate: String?,
    @SerializedName("promotionMultiplier")
    val promotionMultiplier: Int?,
    @SerializedName("tabsOrder")
    val tabsOrder: ArrayList<String>?,
    @SerializedName("pages")
    val pages: List<String>? = null,
)
