// Stand-in for the ayeT-Studios publisher SDK, an offerwall ad service that can't be reached
// here: initialising with an app key reports a zero balance, and the offerwall opens the stand-in
// offerwall screen.
package com.ayetstudios.publishersdk

import android.app.Application
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback
import com.ayetstudios.publishersdk.messages.SdkUserBalance
import standin.StandInScreen

object AyetSdk {
    private var initialized = false

    fun isInitialized() = initialized

    fun init(application: Application, userId: String?, callback: UserBalanceCallback, appKey: String?) {
        initialized = !appKey.isNullOrEmpty() && !userId.isNullOrEmpty()
        StandInScreen.post {
            if (initialized) callback.userBalanceInitialized(SdkUserBalance(0)) else callback.initializationFailed()
        }
    }

    fun showOfferwall(application: Application, placement: String?) = StandInScreen.open(application, "ayeT offerwall $placement")
}
