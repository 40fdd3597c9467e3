// Stand-in for the Facebook SDK's login button (see com/facebook/Facebook.kt).
package com.facebook.login.widget

import android.content.Context
import android.widget.Button
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult

/**
 * A click reports a fixed login at once; Facebook's button runs its login flow instead.
 */
class LoginButton(context: Context) : Button(context) {
    init {
        text = "Facebook"
    }

    fun setReadPermissions(permissions: List<String>) {}

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        setOnClickListener { callback.onSuccess(LoginResult(AccessToken("facebook:player", false))) }
    }
}
