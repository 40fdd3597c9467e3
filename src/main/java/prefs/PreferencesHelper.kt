package prefs

import android.content.Context
import android.content.SharedPreferences
import data.ConfigStore

/**
 * The Monlix screens' preferences (MONLIX_SHARED_PREFERENCES): the stored global config, the
 * terms flag and the app and user ids that AppRegistry stores.
 */
object PreferencesHelper {
    /**
     * MODE_PRIVATE keeps the file readable by this app alone.
     */
    fun getSharedPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * getPreferences and sharedPreferences open the same file as getSharedPreferences.
     */
    fun getPreferences(context: Context, name: String) = getSharedPreferences(context, name)

    fun sharedPreferences(context: Context, name: String) = getSharedPreferences(context, name)

    /**
     * apply() writes to disk later; the new value is readable at once.
     */
    fun saveString(prefs: SharedPreferences, key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun loadConfig(prefs: SharedPreferences) = configStore(prefs)

    /**
     * With a non-null default, getString gives the default for an absent key, so these !! hold.
     */
    fun configStore(prefs: SharedPreferences) =
        ConfigStore(prefs.getString("MONLIX_APP_ID", "")!!, prefs.getString("MONLIX_USER_ID", "")!!)
}
