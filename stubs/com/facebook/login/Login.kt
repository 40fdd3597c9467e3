// Stand-in for the Facebook SDK's login manager and result (see com/facebook/Facebook.kt).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    /**
     * Empty here; Facebook's clears the token.
     */
    fun logOut() {}

    companion object {
        private val instance = LoginManager()

        fun getInstance() = instance
    }
}
