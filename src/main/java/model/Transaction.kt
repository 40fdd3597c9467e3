package model

import com.google.gson.annotations.SerializedName as lmY

/**
 * One transaction entry; each field is bound to the JSON key named in its lmY annotation, so
 * renaming a property keeps the wire key.
 */
data class Transaction(@lmY(value = "id")
                val id: String,
                @lmY(value = "pageId")
                val pageId: Long,
                @lmY(value = "currency")
                val currency: String,
                @lmY(value = "name")
                val name: String,
                @lmY(value = "reward")
                val reward: Double,
                @lmY(value = "status")
                val status: String,
                @lmY(value = "time")
                val time: String,
                @lmY(value = "image")
                val image: String,
                @lmY(value = "goals")
                val goals: ArrayList<TransactionGoal>)
