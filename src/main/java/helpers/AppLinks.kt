package helpers

import android.net.Uri

object AppLinks {
    /**
     * The store page of the app with this id.
     */
    fun buildUri(appId: String): Uri = Uri.parse("https://play.google.com/store/apps/details?id=$appId")
}
