// Stand-in for the Facebook SDK's login, a sign-in service that can't be reached here: the login
// button signs in a test user at once.
package com.facebook

import android.content.Intent

class FacebookException(message: String) : RuntimeException(message)

interface FacebookCallback<T> {
    fun onSuccess(result: T)

    fun onCancel()

    fun onError(error: FacebookException)
}

class AccessToken(val token: String, val isExpired: Boolean)

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        fun create(): CallbackManager = object : CallbackManager {
            // Always false here; Facebook's manager handles login results.
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}
