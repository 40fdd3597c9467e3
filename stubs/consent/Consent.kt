// Stand-in for the Fyber SDK's consent store (see offers/Offers.kt).
package consent

import android.content.Context

object Consent {
    fun save(granted: Boolean, context: Context) {
        context.getSharedPreferences("fyber_consent", Context.MODE_PRIVATE).edit().putBoolean("granted", granted).apply()
    }
}
