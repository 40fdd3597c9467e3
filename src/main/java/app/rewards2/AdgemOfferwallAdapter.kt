/*
 * Connects the Adgem offer-wall SDK to the NetworkApi contract. doLogin passes the "appKey"
 * parameter to initOfferWall, which stores the key, builds the SDK manager once with the user id,
 * registers this object as its listener and marks the adapter logged in. SDK callbacks then switch
 * isEnabled and report readiness through notifyLoadingChanged. canHandle shows the wall, so
 * initOfferWall must have run first.
 */
package app.rewards2

import app.auth.provider.NetworkApi
import offerwall.providers.OfferProviderType
import adgem.OfferWallListener
import adgem.OfferWallManager
import adgem.OfferWallParams

import android.app.Activity
import android.content.Intent

import org.xmlpull.v1.XmlPullParser

class AdgemOfferwallAdapter : NetworkApi(), OfferWallListener {
    override val network = OfferProviderType.ADGEM
    override val isInteractive get() = false
    override val isSupported get() = false

    override fun createIntent(activity: Activity?): Intent? = null

    /**
     * Created on the first initOfferWall call and kept after that, so later logins reuse it.
     */
    private var offerWall: OfferWallManager? = null
    /**
     * Key from the last initOfferWall call; needLogin compares against it.
     */
    private var appKey:String? =null

    override fun onResume(activity: Activity?) {
    }

    override fun canHandle(context: Activity): Boolean {
        offerWall!!.showOfferWall(context)
        return true
    }

    override val requiresConfirmation: Boolean get() = true

    fun matchesConfig(context: Activity, configKey:String?):Boolean {
        val resources = context.resources
        // Only the first start tag is read; its first attribute, as an int (-1 if not parseable),
        // is compared with configKey, and a document with no start tag counts as a match. The
        // parser is closed on both ways out.
        resources.getXml(resources.getIdentifier("adgem_config", "xml", context.packageName)).use { parser -> parser.apply {
            while (true) {
                if (next() == XmlPullParser.START_TAG) {
                    return getAttributeIntValue(0,-1).toString() == configKey
                }
                else if (eventType == XmlPullParser.END_DOCUMENT)
                    break
            }
        } }
        return true
    }

    override fun doLogin(context: Activity, userId: String?, parameters: Map<String, String>?) {
        initOfferWall(context,userId,parameters!!["appKey"])
    }

    /**
     * True when no key is stored yet or the stored key differs from the one in parameters. For
     * example, a stored "a" and a new "b" give true. parameters must not be null.
     */
    override fun needLogin(parameters: Map<String, String>?) =
        appKey==null||appKey != parameters!!["appKey"]

    fun initOfferWall(context: Activity,userId:String?,appKey:String?) {
        this.appKey = appKey
        // The manager is set up only once, so a later call with another user id keeps the first
        // user's metadata.
        if (offerWall==null) {
            offerWall = OfferWallManager.get().apply {
                val offerWallParams = OfferWallParams.OfferWallParamsBuilder()
                    .setUserId(userId!!)
                    .build()
                setPlayerMetaData(offerWallParams)
                registerOfferWallCallback(this@AdgemOfferwallAdapter)
                // If the wall is already ready, readiness is reported at once. Otherwise isEnabled
                // stays true until onOfferWallStateChanged reports the wall ready.
                if (isOfferWallReady())
                    notifyLoadingChanged(true)
                else
                    isEnabled = true
            }
        }
        if (appKey!=null)
            matchesConfig(context, appKey)
        updateLoggedIn(true)
    }

    /**
     * Returns false before initOfferWall has created the manager.
     */
    override fun isAutoFinish() = offerWall?.isOfferWallReady()==true

    override fun onOfferWallStateChanged(offerWallState: Int) {
        // state 6: the offer wall became ready
        if (offerWallState == 6) {
            isEnabled = false
            notifyLoadingChanged(true)
        }
    }

    override fun onOfferWallClosed() {
        // Closing the wall sets isEnabled back to true, the same value used while the wall waits
        // to become ready.
        isEnabled = true
    }

    override fun onOfferWallReward(pointsClaimed: Int) {
    }
}
