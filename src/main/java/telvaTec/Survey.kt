package telvaTec

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * id comes from the JSON, so inserting a survey again with the same id replaces the stored row.
 */
@Entity
data class Survey(
    @PrimaryKey @JsonFieldName("id") val id: Int,
    @JsonFieldName("payout") val payout: String?,
//    Updated promotion payout
    var promotionPayout: String?,
    @JsonFieldName("currency") val currency: String?,
    @JsonFieldName("link") val link: String,
    @JsonFieldName("name") val name: String,
    @JsonFieldName("description") val description: String,
    @JsonFieldName("logo") val logo: String,

    @JsonFieldName("provider") val provider: String?,
    @JsonFieldName("minPayout") val minPayout: Double?,
    @JsonFieldName("maxPayout") val maxPayout: Double?,
    @JsonFieldName("minDuration") val minDuration: String?,
    @JsonFieldName("maxDuration") val maxDuration: String?,
    @JsonFieldName("rank") val rank: Double?,
)
