package model

import com.google.gson.annotations.SerializedName

/**
 * One transaction entry; each field is bound to the JSON key named in its SerializedName annotation, so
 * renaming a property keeps the wire key.
 */
data class Transaction(@SerializedName(value = "id")
                val id: String,
                @SerializedName(value = "pageId")
                val pageId: Long,
                @SerializedName(value = "currency")
                val currency: String,
                @SerializedName(value = "name")
                val name: String,
                @SerializedName(value = "reward")
                val reward: Double,
                @SerializedName(value = "status")
                val status: String,
                @SerializedName(value = "time")
                val time: String,
                @SerializedName(value = "image")
                val image: String,
                @SerializedName(value = "goals")
                val goals: ArrayList<TransactionGoal>)
