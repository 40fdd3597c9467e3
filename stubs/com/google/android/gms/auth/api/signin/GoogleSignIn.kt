// Stand-in for Google Sign-In (Play services), a sign-in service that can't be reached here: the
// device's one account signs in through SignInHubActivity, and the last account is kept.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class GoogleSignInAccount(val email: String, val displayName: String?, val photoUrl: Uri?) {
    // The stand-in backend takes any non-empty token and keeps one user per token.
    val idToken: String get() = email
}

class GoogleSignInOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInClient internal constructor(private val context: Context) {
    val signInIntent: Intent get() = Intent(context, SignInHubActivity::class.java)

    /**
     * Returns nothing, unlike Google's, which returns a Task.
     */
    fun signOut() {
        GoogleSignIn.store(context).edit().clear().apply()
    }
}

object GoogleSignIn {
    /** The account on the device, which signing in picks. */
    const val DEVICE_ACCOUNT = "player@example.com"

    internal fun store(context: Context) = context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE)

    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity)

    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? =
        store(context).getString("email", null)?.let { GoogleSignInAccount(it, it.substringBefore('@'), null) }

    /**
     * Returns the account directly, where Google's returns a Task.
     */
    fun getSignedInAccountFromIntent(data: Intent?): GoogleSignInAccount? =
        data?.getStringExtra("email")?.let { GoogleSignInAccount(it, it.substringBefore('@'), null) }
}

/**
 * The sign-in screen: signs in the device's account and hands it back.
 */
class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        GoogleSignIn.store(this).edit().putString("email", GoogleSignIn.DEVICE_ACCOUNT).apply()
        setResult(RESULT_OK, Intent().putExtra("email", GoogleSignIn.DEVICE_ACCOUNT))
        finish()
    }
}
