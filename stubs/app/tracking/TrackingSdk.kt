// Stand-in for the ad SDK's request types that app/tracking copies (the SDK can't be had): the
// settings, the request's parameters and its URL, and the request steps that the handler registry
// lists, each adding its part of the URL.
package app.tracking

import android.os.Build
import android.util.Log

/** The SDK's settings (the copy names them LeaderboardDataItem). */
class LeaderboardDataItem(@JvmField val appId: String = "", @JvmField val userId: String = "", @JvmField val securityToken: String = "")

class RequestParams(@JvmField val adUnitId: String, @JvmField val settings: LeaderboardDataItem) {
    @JvmField var enabled = false
    @JvmField var installed = false
    @JvmField val query = sortedMapOf<String, String>()

    fun buildUrl(): String {
        val all = query + mapOf("enabled" to enabled.toString(), "installed" to installed.toString())
        return "https://ads.offerwall.example/$adUnitId?" + all.entries.joinToString("&") { "${it.key}=${it.value}" }
    }
}

interface RequestStep {
    fun process(req: AdRequest, resp: AdResponse)
}

abstract class SafeRunnable : Runnable {
    override fun run() {
        try {
            safeRun()
        } catch (t: Throwable) {
            Log.e("SafeRunnable", "task failed", t)
        }
    }

    abstract fun safeRun()
}

class FirstRequestStep : RequestStep {
    override fun process(req: AdRequest, resp: AdResponse) {
        resp.requestParams.query["appid"] = resp.requestParams.settings.appId
    }
}

class SecondRequestStep : RequestStep {
    override fun process(req: AdRequest, resp: AdResponse) {
        resp.requestParams.query["uid"] = resp.requestParams.settings.userId
    }
}

class ThirdRequestStep : RequestStep {
    override fun process(req: AdRequest, resp: AdResponse) {
        resp.requestParams.query["os_version"] = Build.VERSION.RELEASE
    }
}

class FourthRequestStep : RequestStep {
    override fun process(req: AdRequest, resp: AdResponse) {
        req.customParams?.let { resp.requestParams.query.putAll(it) }
    }
}

/** Signs what the earlier steps added with the security token. */
class FifthRequestStep : RequestStep {
    override fun process(req: AdRequest, resp: AdResponse) {
        val query = resp.requestParams.query
        query["hashkey"] = Sha1Util.sha1Hex(query.entries.joinToString("&") { "${it.key}=${it.value}" } + "&" + resp.requestParams.settings.securityToken)
    }
}

class SeventhRequestStep : RequestStep {
    override fun process(req: AdRequest, resp: AdResponse) {
        resp.headers["Referer"] = req.referrer.orEmpty()
    }
}
