/*
 * Names the stored user-data entries, each a SharedPreferences key with a typed default, and reads
 * or writes them through a SharedPreferences that initPreferences puts in the companion. Before
 * that call, string and the OrNull readers return null, whereas the put methods, contains and
 * removeAll use !! and throw. The user entry holds a UserState as JSON: putUser serializes it with
 * the Gson instance from MainUtil, and parsedLazy deserializes it inside AppUtils.safeCall.
 * removeAll clears keys through one editor.
 */
package app.settings

import android.content.SharedPreferences
import app.localization2.AppUtils
import app.localization2.MainUtil
import app.localization2.UserState

enum class UserDataKey {

    /**
     * This uses the same key string, "id", as PrefKey.userId. The two share one entry only when
     * both enums are given the same SharedPreferences.
     */
    userId("id", "0")
    ,userRefCode("user_id", "")
    ,gameName("game_name", null)
    ,gameUid("game_uid", null)
    ,userName ("user_name",null)
    ,balanceStr("balance", "0.0")
    ,gained("gained", "0")
    ,gainedRef("gained_ref", "0")
    ,minSum("min_sum", "0.0")
    ,psId("ps_id", 0L)
    ,psArray("ps", "[]")
    ,withdrawals("withdrawals", "[]")
    ,events("events", "[]")
    ,isUserWatchSteamBlitzWithdrawInfo("isUserWatchSteamBlitzWithdrawInfo", false)
    ,isFirstRun("isFirstRun", true)
    ,psLabel("psLabel", "default")

    ,balance("balanceLong", 0)
    ,user("UserProfile", "")
    ,promoOfferTrackingId("promo_offer_tracking_id", -1)
    ,millisToNextChest("millisToNextChest", -1L)
    ,lastWatchedWarningMessageId("lastWatchedWarningMessageId", "")
    ;

    private constructor(key: String, stringDefault: String?){
        this.key = key
        this.stringDefault = stringDefault
    }
    private constructor(key: String, intDefault: Int){
        this.key = key
        this.intDefault = intDefault
    }
    private constructor(key: String, longDefault: Long){
        this.key = key
        this.longDefault = longDefault
    }
    private constructor(key: String, booleanDefault: Boolean){
        this.key = key
        this.booleanDefault = booleanDefault
    }

    private var stringDefault: String? = null
    private var intDefault = 0
    private var longDefault :Long = 0
    private var booleanDefault = false
    private val key: String

    val string: String?
        get() = preferences?.getString(key, stringDefault)
    /**
     * Parses whatever string this constant holds as UserState JSON, the counterpart of putUser. It
     * is called on user, whose key is the one putUser writes.
     */
    val parsedLazy: UserState?
        get(){
            return AppUtils.safeCall {
                MainUtil.instance.gson.fromJson(
                    string,
                    UserState::class.java
                )
            }
        }
    val intOrNull: Int? get() = preferences?.getInt(key, intDefault)
    val longOrNull: Long? get() = preferences?.getLong(key, longDefault)
    val booleanOrNull: Boolean? get() = preferences?.getBoolean(key, booleanDefault)

    fun putInt(i: Int){
        preferences!!.edit().putInt(key, i).apply()
    }

    fun putBoolean(boolean: Boolean){
        preferences!!.edit().putBoolean(key, boolean).apply()
    }

    fun putString(s: String?){
        preferences!!.edit().putString(key, s).apply()
    }

    fun writeString(settings: SharedPreferences.Editor, value: String?){
        settings.putString(key, value)
    }

    fun writeLong(settings: SharedPreferences.Editor, value: Long){
        settings.putLong(key, value)
    }

    val booleanLazy: Boolean? get() = AppUtils.safeCall { booleanOrNull }


    companion object{
        private var preferences: SharedPreferences? = null

        fun initPreferences(preferences: SharedPreferences?){
            UserDataKey.preferences = preferences
        }

        // Removes the given keys; isFirstRun is always kept
        fun removeAll(vararg values: UserDataKey = UserDataKey.values()){
            // All removals share one editor, so a single apply() covers them. Keys are compared as
            // strings, so removeAll(balance, isFirstRun) removes only "balanceLong".
            preferences!!.edit().apply {
                values.forEach {
                    if (it.key != isFirstRun.key)
                        remove(it.key)
                }
                apply()
            }
        }
    }
    /**
     * Reports only whether the key exists. It does not check the stored type, so a typed read can
     * still fail.
     */
    val contains: Boolean get() = preferences!!.contains(key)

    /**
     * Despite the parameter name, the value is stored under this constant's own key.
     */
    fun putLong(millisToNextChest: Long) {
        preferences!!.edit().putLong(key, millisToNextChest).apply()
    }

    /**
     * Writes the JSON text under this constant's key, which parsedLazy reads back.
     */
    fun putUser(value: UserState){
        preferences!!.edit().putString(key, MainUtil.instance.gson.toJson(value)).apply()
    }

}
