/*
 * Maps each preference entry to a SharedPreferences key with a typed default, and reads or writes
 * it through one SharedPreferences held in the companion. initPreferences must run first: before
 * it, string and intOrNull return null, while boolean, the put and set methods, remove and
 * newEditor throw a NullPointerException through !!. Single writes each open their own editor and
 * call apply(). writeString and writeBoolean only stage a value on an editor the caller passes in,
 * such as one from newEditor, so several keys can be saved in one apply.
 */
package app.settings

import android.content.SharedPreferences
import app.localization2.AppUtils

enum class PrefKey{
    /**
     * The Kotlin type of the second argument picks the constructor, and so which default field is
     * filled: -1L selects the Long constructor, -1 the Int one, and null fits only the String?
     * one.
     */
    userId("id", "0")
    ,updateAvailable("update_available", false)
    ,agreementAvailable("agreement_available", false)
    ,updateUrl("update_url", "")
    ,updateDismissed("update_dismissed", false)
    ,activeSessionId("id_token", "")
    ,firstStart("first_start", true)
    ,playReferrer("play_referrer", null)
    ,millisToNextChest("millisToNextChest", -1L)
    ,cashbackTotalCount("cashbackTotalCount", -1)
    ,cashbackCount("cashbackCount", -1)
    ,hasFreeLotteryAttempt("hasFreeLotteryAttempt", false)
    ,lotteryEnabled("lotteryEnabled", false)
    ,gdprConsent("gdprConsent", false)
    ,isUserWatchedGameAd("isUserWatchedGameAd", true)
    ,gameName("gameName", "")
    ,currencyOne("currencyOne", "")
    ,currencyFew("currencyFew", "")
    ,currencyMany("currencyMany", "")
    ,currencyPlural("currencyPlural", "")
    ;

    /**
     * Each constructor sets exactly one default, and the other three keep their declared initial
     * values.
     */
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
    private var intDefault: Int = 0
    private var longDefault: Long = 0
    private var booleanDefault: Boolean = false
    private val key: String

    /**
     * Falls back to stringDefault when the key is absent. If the key was stored under another
     * type, getString throws ClassCastException.
     */
    val string: String?
        get() = preferences?.getString(key, stringDefault)


    val stringLazy: String? get() = AppUtils.safeCall { string }

    val intOrNull: Int? get() = preferences?.getInt(key, intDefault)

    /**
     * Both the getter and the setter use !!, so using this before initPreferences throws. The
     * setter writes with apply(), which updates memory at once and saves to disk later.
     */
    var boolean: Boolean
        set(value) {
            preferences!!.edit().putBoolean(key, value).apply()
        }
        get() = preferences!!.getBoolean(key, booleanDefault)

    val booleanLazy: Boolean? get() = AppUtils.safeCall { boolean }

    fun putString(s: String?){
        preferences!!.edit().putString(key, s).apply()
    }

    fun setLong(value: Long){
        preferences!!.edit().putLong(key, value).apply()
    }



    fun putInt(i: Int){
        preferences!!.edit().putInt(key, i).apply()
    }

    fun remove() = preferences!!.edit().remove(key).apply()

    /**
     * Nothing is saved here; the value is kept only when the caller applies or commits the editor.
     */
    fun writeString(settings: SharedPreferences.Editor, value: String?) {
        settings.putString(key, value)
    }

    fun writeBoolean(settings: SharedPreferences.Editor, value: Boolean) {
        settings.putBoolean(key, value)
    }


    companion object{
        private var preferences: SharedPreferences? = null

        fun initPreferences(preferences: SharedPreferences?){
            PrefKey.preferences = preferences
        }

        fun newEditor(): SharedPreferences.Editor = preferences!!.edit()
    }

}
