// Stand-in for the AdGem SDK, an offerwall ad service that can't be reached here: with a player
// id the wall is ready at once (state 6), and showing it opens the stand-in offerwall screen.
package adgem

import android.content.Context
import standin.StandInScreen

interface OfferWallListener {
    fun onOfferWallStateChanged(offerWallState: Int)

    fun onOfferWallClosed()

    fun onOfferWallReward(pointsClaimed: Int)
}

class OfferWallParams private constructor(val userId: String) {
    class OfferWallParamsBuilder {
        private var userId = ""

        fun setUserId(id: String) = apply { userId = id }

        fun build() = OfferWallParams(userId)
    }
}

class OfferWallManager private constructor() {
    private var params: OfferWallParams? = null
    private val listeners = mutableListOf<OfferWallListener>()

    fun setPlayerMetaData(params: OfferWallParams) {
        this.params = params
        if (params.userId.isNotEmpty()) StandInScreen.post { listeners.forEach { it.onOfferWallStateChanged(READY) } }
    }

    fun registerOfferWallCallback(listener: OfferWallListener) {
        listeners.add(listener)
    }

    fun isOfferWallReady() = params?.userId?.isNotEmpty() == true

    fun showOfferWall(context: Context) = StandInScreen.open(context, "AdGem offerwall") { listeners.forEach { it.onOfferWallClosed() } }

    companion object {
        private const val READY = 6
        private val instance = OfferWallManager()

        fun get() = instance
    }
}
