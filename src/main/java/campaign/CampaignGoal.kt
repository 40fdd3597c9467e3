/*
 * Holds one campaign goal as three strings, each mapped by Gson to the JSON key its companion
 * constant names.
 */
package campaign

import com.google.gson.annotations.SerializedName

data class CampaignGoal(
    @SerializedName(NODE_ID)
    val id: String,
    @SerializedName(NODE_NAME)
    val name: String,
    @SerializedName(NODE_PAYOUT)
    val payout: String
) {
    companion object {
        const val NODE_ID = "id"
        const val NODE_NAME = "name"
        const val NODE_PAYOUT = "payout"
    }
}
