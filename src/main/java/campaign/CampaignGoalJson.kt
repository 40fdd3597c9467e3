package campaign

import com.google.gson.Gson

/**
 * Converts lists of campaign goals to and from JSON.
 */
class CampaignGoalJson {

    /**
     * Malformed JSON makes Gson throw a syntax exception; empty text or the literal null gives
     * null.
     */
    fun parseGoals(value: String): List<CampaignGoal>? {
        val gson = Gson()
        val array = gson.fromJson(
            value,
            Array<CampaignGoal>::class.java
        )
        return array?.toList()
    }

    /**
     * A null list is written as the JSON text null.
     */
    fun toJson(list: List<CampaignGoal>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }

}
