/*
 * Holds the current user's profile, balance, pay-system and bonus data in memory and moves it
 * between a server MainUserResponse and SharedPreferences. Values come in through applyResponse,
 * go out through saveTo into a caller-supplied editor, and are restored by create, which reads the
 * same UserDataKey entries that saveTo writes. Only part of the state is persisted: bonusConfig,
 * events, paySystems and isEnabled are not written by saveTo, so an instance from create has them
 * at their defaults until a response is applied.
 */
package app.localization2

import android.content.SharedPreferences
import app.settings.UserDataKey
import com.ixritec.common.network.models.base.BonusConfigDto
import com.ixritec.common.network.models.main.EventDto
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.withdrawal.PaySystemDto

class UserState {
    var gameUid: String? = null
    var userRefCode: String? = null
    var userId: String? = null
    var gameName: String? = null
    var userName: String? = null
    var balanceStr: String? = null
    var balance: Long? = null
    var gained: String? = null
    var gainedRef: String? = null
    var minSum: String? = null
    var millisToNextChest: Long? = null
    /**
     * -1 is the value applyResponse uses for no selected pay system, while create falls back to 0
     * when nothing is stored.
     */
    var paySystemId: Long = -1
    var paySystems: List<PaySystemDto>? = null
    var isEnabled: Boolean = false

    var bonusConfig: BonusConfigDto? = null

    var events: List<EventDto>?  = null

    /**
     * Optional response fields overwrite state only when non-null, but user fields are copied
     * unconditionally, so response.user must be present or the first !! throws. Returns false only
     * when paySystems is present but empty; by then the user fields, chest time, minSum and events
     * are already applied, while paySystems, userName and bonusConfig are left untouched.
     */
    fun applyResponse(response: MainUserResponse): Boolean {
        if (response.gainedRef != null) {
            gainedRef = response.gainedRef
        }
        if (response.gainedMoney != null) {
            gained = response.gainedMoney
        }
        userId = response.user!!.id.toString()
        userRefCode = response.user!!.refCode
        balanceStr = response.user!!.balanceStr
        balance = response.user!!.balance
        gameName = response.user!!.gameName
        gameUid = response.user!!.gameUid
        paySystemId = response.user!!.psId?.toLong() ?: -1
        // Assigned even when null, which clears any earlier chest time.
        millisToNextChest = response.nextFreeChestAttempt

        if (response.minimalSum != null) {
            minSum = response.minimalSum.toString()
        }
        if (response.events != null) {
            events = response.events
        }

        if (response.paySystems != null) {
            if (response.paySystems!!.isEmpty()) {
                return false
            }

            paySystems = response.paySystems
            // Falls back to the first pay system when the user has none selected
            if (response.user!!.psId?.toInt() == null) {
                // Example: psId null and pay systems with ids 7 and 9 gives paySystemId 7; if
                // paySystems is null instead, the -1 set above stays.
                paySystemId = paySystems!![0].id
            }
        }

        if (response.userName != null) {
            userName = response.userName
        }

        if (response.bonusConfig != null) {
            bonusConfig = response.bonusConfig
        }
        return true
    }

    /**
     * The editor must be non-null and balance must already be set, or the !! operators throw.
     */
    fun saveTo(editor: SharedPreferences.Editor?) {
        UserDataKey.userId.writeString(editor!!, userId)
        UserDataKey.userRefCode.writeString(editor, userRefCode)
        UserDataKey.gameName.writeString(editor, gameName)
        UserDataKey.gameUid.writeString(editor, gameUid)
        UserDataKey.minSum.writeString(editor, minSum)
        UserDataKey.psId.writeLong(editor, paySystemId)
        UserDataKey.balanceStr.writeString(editor, balanceStr)
        UserDataKey.balance.writeLong(editor, balance!!)
        UserDataKey.gained.writeString(editor, gained)
        UserDataKey.gainedRef.writeString(editor, gainedRef)
        UserDataKey.userName.writeString(editor, userName)
        // Skipped when null, so a previously stored chest time is left in the editor unchanged.
        millisToNextChest?.let { UserDataKey.millisToNextChest.writeLong(editor, it) }
    }

    companion object {
        fun create(): UserState {
            val item = UserState()
            item.userId = UserDataKey.userId.string
            item.userRefCode = UserDataKey.userRefCode.string
            item.gameName = UserDataKey.gameName.string
            item.gameUid = UserDataKey.gameUid.string
            item.userName = UserDataKey.userName.string
            item.balanceStr = UserDataKey.balanceStr.string
            item.balance = UserDataKey.balance.longOrNull
            item.gained = UserDataKey.gained.string
            item.gainedRef = UserDataKey.gainedRef.string
            item.minSum = UserDataKey.minSum.string
            item.millisToNextChest = UserDataKey.millisToNextChest.longOrNull
            // Read psId as an int first, falling back to a long
            try {
                // If reading psId as an int throws, the catch below reads it again as a long; a
                // missing value becomes 0 either way.
                item.paySystemId = UserDataKey.psId.intOrNull?.toLong() ?: 0
            } catch (e: Exception) {
                item.paySystemId = UserDataKey.psId.longOrNull ?: 0
            }

            return item
        }
    }
}
