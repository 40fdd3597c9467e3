/*
 * One survey record, which Gson parses from JSON under the serialized names and Room stores as a
 * row keyed by id. promotionPayout has no serialized name and is a var, so it can be set after
 * parsing and before the list is saved.
 */
package telvaTec

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Survey(
    @PrimaryKey @SerializedName("id") val id: Int,
    @SerializedName("payout") val payout: String?,
//    Updated promotion payout
    var promotionPayout: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("link") val link: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("logo") val logo: String,

    @SerializedName("provider") val provider: String?,
    @SerializedName("minPayout") val minPayout: Double?,
    @SerializedName("maxPayout") val maxPayout: Double?,
    @SerializedName("minDuration") val minDuration: String?,
    @SerializedName("maxDuration") val maxDuration: String?,
    @SerializedName("rank") val rank: Double?,
)
