package app.config2

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so each reader must supply its own fallback.
 */
data class AppConfig(
    @JsonFieldName("theme")
    var theme: String?,
    @JsonFieldName("sorting")
    val sorting: String?,
    @JsonFieldName("promotionActive")
    var promotionActive: Boolean?,
    @JsonFieldName("promotionEndDate")
    val promotionEndDate: String?,
    @JsonFieldName("promotionMultiplier")
    val promotionMultiplier: Int?,
    @JsonFieldName("tabsOrder")
    val tabsOrder: ArrayList<String>?,
    @JsonFieldName("pages")
    val pages: List<String>? = null,
)
