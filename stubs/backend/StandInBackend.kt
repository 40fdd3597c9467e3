// Stand-in for the app's backend (MnApi), which can't be reached here: a small HTTP server on
// localhost that answers every MnApi endpoint from its in-memory state, which the requests change.
// Sign-in makes a user and a session id, which the other calls carry in the Session-Id header.
// Refusals come as HTTP 400 with the app's error JSON ({"exception": {"type": ...}}); an unknown
// session and a user who has not entered yet come as HTTP 200 with that JSON, as the app reads them.
// Run it on its own with `java -cp ... backend.StandInBackendKt [port]`.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Random
import java.util.UUID

class StandInBackend(port: Int = 0, private val random: Random = Random()) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    private val users = mutableMapOf<String, User>()
    private val sessions = mutableMapOf<String, User>()
    private val sessionEnds = mutableMapOf<String, Long>()
    private val winners = mutableListOf<Map<String, Any?>>()
    private val losers = mutableListOf<Map<String, Any?>>()
    private var nextId = 1L

    /** The base URL that the app's setting points at. */
    val url: String get() = "http://localhost:${server.address.port}/"

    /** Whether the profile's config turns the Twitch streams on. */
    var streamsEnabled = false

    /** Settings of the app's config that replace the stand-in's own, as its admin would set them. */
    val settings = mutableMapOf<String, Any?>()

    /** The live video of each YouTube channel that streams now, by channel id. */
    val liveVideos = mutableMapOf<String, String>()

    /** Errors that the app reported, as the JSON it sent. */
    val reports = mutableListOf<String>()

    /** Error reports that the Privonor SDK sent, as the JSON it sent. */
    val sdkReports = mutableListOf<String>()

    /** Install referrers that the app sent. */
    val tracks = mutableListOf<String>()

    /** How many of the next sign-ins get a session that has already ended. */
    var endedSessions = 0

    /** A pay system; [min], a payout's and a card's price, is in coins, while balances are in hundredths of a coin. */
    class PaySystem(val id: Long, val title: String, val min: Double, val gameNameRequired: Boolean, val secretCard: Boolean,
                    var cardChance: Double) {
        /** [min] in hundredths of a coin, as balances are kept. */
        val minInHundredths get() = (min * 100).toLong()
    }

    val paySystems = listOf(
        PaySystem(1, "Steam", 500.0, false, true, 0.25),
        PaySystem(2, "PUBG UC", 300.0, true, true, 0.3),
        PaySystem(3, "PayPal", 1_000.0, false, false, 0.0),
    )

    class Withdrawal(val id: Long, val paySystem: PaySystem, val account: String?, val amount: Int, var state: String,
                     val notReadyReason: String?, var codeState: String = "EMPTY", var code: String? = null, val time: Long,
                     val origin: String = "PAYOUT")

    class User(val id: Long, val email: String) {
        var entered = false
        var name: String? = null
        val refCode = "REF$id"
        var balance = 0L
        var gameName: String? = null
        var psId: Long? = null
        var agreementAccepted = false
        var referrer: String? = null
        var promoTaken = false
        var usedCodes = mutableSetOf<String>()
        val notices = mutableListOf<Map<String, Any?>>()
        val history = mutableListOf<Map<String, Any?>>()
        val withdrawals = mutableListOf<Withdrawal>()
        var lastChest = 0L
        var freeChestAt = 0L
        var cashbackRunning = false
        var cashbackCount = 0
        var cashbackIncome = 0L
        var cashbackTaken = 0.0
        val games = mutableMapOf<Int, Int>()
        var gameScore = 0.0
        var extraLevels = false
        var doubleTokens = mutableMapOf<String, Double>()
        var stream: Map<String, Any?>? = null
        /** An error type (ban, fraud, account limit) that refuses the user's calls, until [blockedUntil] where given. */
        var blockedAs: String? = null
        var blockedUntil: Long? = null
    }

    private class Refusal(val status: Int, val type: String, val expireTime: Long? = null) : Exception(type)

    init {
        server.createContext("/") { exchange ->
            val (status, body) = try {
                200 to handle(exchange)
            } catch (e: Refusal) {
                e.status to gson.toJson(mapOf("exception" to mapOf("type" to e.type, "message" to e.type, "expireTime" to e.expireTime)))
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", if (body.startsWith("<")) "text/html" else "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Signs in and enters a user with the given email, as the app would, and gives the session id. */
    fun signIn(email: String): String {
        val user = users.getOrPut("google:$email") { User(nextId++, email) }
        user.entered = true
        return UUID.randomUUID().toString().also {
            sessions[it] = user
            sessionEnds[it] = Long.MAX_VALUE
        }
    }

    fun userOf(sessionId: String) = sessions.getValue(sessionId)

    /** The users by their sign-in token. */
    fun users() = users

    private fun handle(exchange: HttpExchange): String {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery?.split('&')?.filter { '=' in it }
            ?.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") } ?: emptyMap()
        val bytes = exchange.requestBody.readBytes()
        val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
        val text = (if (gzipped) java.util.zip.GZIPInputStream(bytes.inputStream()).readBytes() else bytes).decodeToString()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val post = exchange.requestMethod == "POST"
        when {
            path == "mn-coins/google/auth" -> return login("google:${query["id_token"] ?: refuse("INVALID_TOKEN")}")
            path == "mn-coins/auth" && post -> return login("facebook:" + (body.getAsJsonObject("credentials")?.get("fbToken")?.asString ?: refuse("INVALID_TOKEN")))
            path == "mn-coins/system" -> return json(config())
            path == "track" -> return json(emptyMap<String, Any>()).also { query["ref"]?.let(tracks::add) }
            path == "error-reports" && post -> return json(emptyMap<String, Any>()).also { reports.add(text) }
            path == "privonor/events" && post -> return json(emptyMap<String, Any>()).also { sdkReports.add(text) }
            path == "agreement" || path == "privacy-policy" -> return legalPage(path)
            // Answers whether or not the request carries an API key, and reads only channelId and
            // eventType, unlike the YouTube Data API, which refuses a search that has no key or
            // OAuth token; the reply also lacks the etag and pageInfo fields that the real search
            // list response has.
            path == "youtube/v3/search" -> return json(mapOf("kind" to "youtube#searchListResponse", "items" to
                listOfNotNull(liveVideos[query["channelId"]]?.takeIf { query["eventType"] == "live" }?.let {
                    mapOf("kind" to "youtube#searchResult", "id" to mapOf("kind" to "youtube#video", "videoId" to it))
                })))
            path.matches(Regex("games/\\d+")) -> return gamePage(path.substringAfter('/'))
            path == "promo/link" -> return json(mapOf("url" to "https://offers.example/promo/${query["offer"]}"))
        }
        val session = exchange.requestHeaders.getFirst("Session-Id")
        val user = sessions[session]?.takeIf { System.currentTimeMillis() < sessionEnds.getValue(session) }
            ?: return gson.toJson(mapOf("exception" to mapOf("type" to "SESSION_EXPIRED")))
        user.blockedAs?.let { throw Refusal(400, it, user.blockedUntil) }
        return when {
            path == "mn-coins/enter" && post -> json(enter(user, exchange, query["referrer"]))
            path == "mn-coins/user" -> json(if (user.entered) profile(user, query["readEvents"] == "true") else mapOf("exception" to mapOf("type" to "USER_NOT_FOUND")))
            path == "mn-coins/user/events" -> json(events(user, query["before"]?.toLong()))
            path == "mn-coins/eula/agree" -> json(emptyMap<String, Any>()).also { user.agreementAccepted = true }
            path == "mn-coins/user/withdrawal" -> json(tips(user))
            path == "mn-coins/bonus/use" -> json(useBonusCode(user, query["code"] ?: ""))
            path.startsWith("offers/trackings/") && post -> json(completeOffer(user))
            path == "write-off/v2" && post -> json(mapOf("data" to listOf(withdrawal(createWithdrawal(user, body)))))
            path == "write-off/v2" -> json(mapOf("data" to listWithdrawals(user, query["limit"]?.toInt() ?: 50, query["before"]?.toLong(), query["success"] == "true")))
            path == "write-off/v2/blackmarket" -> json(blackmarket(user, paySystem(query["paySystemId"]?.toLong()), null))
            path == "write-off/v2/blackmarket/try" && post -> json(tryBlackmarket(user, paySystem(body.get("paySystemId")?.asLong)))
            path.matches(Regex("write-off/v2/\\d+/(activate|take)")) && post -> json(giftCode(user, path.split('/')[2].toLong(), path.endsWith("take")))
            path == "playground/v2/settings" -> json(gamesSettings(user))
            path == "playground/top" -> json(gamesTop(user))
            path.matches(Regex("playground/v2/\\d+/(start|finish|cancel)")) && post -> json(game(user, path.split('/')[2].toInt(), path.substringAfterLast('/'), body))
            path.matches(Regex("games/v2/\\d+/(double|extra)")) && post -> json(gameBonus(user, path.split('/')[2].toInt(), path.endsWith("double"), body))
            path == "cash_back/run" && post -> json(cashback(user).also { user.cashbackRunning = true })
            path == "cash_back/get" && post -> json(takeCashback(user))
            path == "cash_back" -> json(cashback(user))
            path == "mn-coins/chance/get" -> json(chestSettings(user))
            path == "mn-coins/chance/try" -> json(openChest(user))
            path == "tv/twitch/v2/streams" -> json(mapOf("live" to streamers().filter { it["state"] == "LIVE" }, "registered" to streamers(), "userStream" to user.stream))
            path == "tv/twitch/tournament/top" -> gson.toJson(streamers().sortedByDescending { it["name"].toString() }.take(10))
            path == "tv/twitch/start" && post -> json(startStream(user))
            else -> refuse("INVALID_REQUEST")
        }
    }

    private fun refuse(type: String, status: Int = 400): Nothing = throw Refusal(status, type)

    /**
     * A mission's game: each play adds 10 points, and the page tells its score and its finish
     * through its address, as the app's web client reads them.
     */
    private fun gamePage(id: String) = "<html><body><h1>Game $id</h1><p id=\"score\">0</p><button onclick=\"play()\">Play</button>" +
        "<button onclick=\"finish()\">Finish</button><script>var score = 0;" +
        "function report(extra) { document.getElementById('score').textContent = score; history.replaceState(null, '', '?score=' + score + extra); }" +
        "function startGame() { score = 0; report(''); } function setScore(s) { score = s; report(''); }" +
        "function play() { score += 10; report(''); } function finish() { report('&finish=1'); }</script></body></html>"

    /** The user agreement and the privacy policy, with a mail link to support. */
    private fun legalPage(path: String) = "<html><body><h1>${if (path == "agreement") "User agreement" else "Privacy policy"}</h1>" +
        "<p>The app keeps your account, balance and payouts to pay you.</p>" +
        "<a href=\"mailto:support@mail.example?subject=${path.replace('-', ' ')}\">Write to support</a></body></html>"

    private fun json(value: Any): String = gson.toJson(value)

    private fun login(token: String): String {
        if (token.substringAfter(':').isBlank()) refuse("INVALID_TOKEN")
        val user = users.getOrPut(token) { User(nextId++, token.substringAfter(':')) }
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = user
        val now = System.currentTimeMillis()
        val end = if (endedSessions-- > 0) now else now + 86_400_000
        sessionEnds[sessionId] = end
        return json(mapOf("sessionId" to sessionId, "validUntil" to end, "issuedAt" to now, "state" to if (user.entered) 1 else 0))
    }

    private fun paySystem(id: Long?) = paySystems.firstOrNull { it.id == id } ?: refuse("INVALID_PAYSYSTEM")

    /** Changes the user's balance and writes it in the history; income while cashback runs counts for it. */
    fun credit(user: User, amount: Long, message: String) {
        if (user.cashbackRunning && amount > 0 && user.cashbackCount < CASHBACK_TASKS) {
            user.cashbackCount++
            user.cashbackIncome += amount
        }
        user.balance += amount
        user.history.add(0, mapOf("message" to message, "date" to System.currentTimeMillis(), "count" to 1, "amount" to kotlin.math.abs(amount),
            "kind" to if (amount >= 0) "INCOME" else "OUTCOME"))
    }

    private fun notice(user: User, type: Int, payment: Long, message: String) {
        user.notices.add(mapOf("id" to nextId++, "type" to type, "payment" to payment, "count" to 1, "message" to message,
            "extra" to mapOf("gameName" to user.gameName), "notityUser" to true))
    }

    private fun enter(user: User, exchange: HttpExchange, referrer: String?): Map<String, Any?> {
        val headers = exchange.requestHeaders
        if (!user.entered) {
            // An unknown code is refused before anything changes.
            val inviter = headers.getFirst("ref")?.let { code ->
                users.values.firstOrNull { it.refCode == code && it !== user } ?: refuse("INVALID_ACCOUNT")
            }
            user.entered = true
            user.referrer = referrer
            credit(user, 1_000, "Registration bonus")
            if (inviter != null) {
                credit(user, 1_000, "Invite bonus")
                credit(inviter, 500, "Your friend joined")
                notice(inviter, 3, 500, "A friend joined with your code")
            }
        }
        // The game name is the user's name, which the account screen sets with the pay system.
        headers.getFirst("gname")?.let { user.name = it; user.gameName = it }
        headers.getFirst("paysystem")?.toLongOrNull()?.let { user.psId = it }
        return profile(user, false, headers.getFirst("get_promo") == "true")
    }

    private fun config() = mapOf(
        "bonusConfig" to mapOf("referrerInviteBonus" to 500, "referralInviteBonus" to 1_000, "registrationBonus" to 1_000,
            "withdrawalBonus" to 0, "referrerCompletionPercent" to 20),
        "cashbackConfig" to mapOf("percent" to CASHBACK_PERCENT, "count" to CASHBACK_TASKS),
        "twitchConfig" to if (streamsEnabled) mapOf("request" to "streams", "clientId" to "stand-in", "cybersportEnabled" to true,
            "loadingOnAppStart" to false, "adFrequency" to 2) else null,
        "tipConfig" to mapOf("offerwallVideoId" to "tip"),
        "hasOnBoarding" to true, "tipDisabled" to false, "hasAgreement" to true, "showVideoAdsButton" to true,
        "showSkinsScreen" to false, "currentClientVersion" to 75, "appUrl" to "market://details?id=com.imaylike.mncoins",
        "localization" to mapOf("title" to "MN Coins", "currency" to mapOf("ONE" to "coin", "FEW" to "coins", "MANY" to "coins"),
            "currencyPlural" to "coins"),
        "gameTitle" to "Counter Strike",
        "offersProvider" to "TAPJOY",
        "providers" to mapOf("TAPJOY" to mapOf("sdkKey" to "stand-in"), "UNITYADS" to mapOf("appId" to "stand-in"),
            "MINI_GAMES" to mapOf("enabled" to "true"), "POLLFISH" to mapOf("apiKey" to "stand-in")),
    ) + settings

    private fun paySystemJson(ps: PaySystem) = mapOf("id" to ps.id, "title" to ps.title, "game" to ps.title,
        "minPaymentSumInCurrency" to ps.min, "withdrawalAvailable" to true, "discrete" to true, "gameNameRequired" to ps.gameNameRequired,
        "localizations" to mapOf("message.withdrawal_hint" to "Your ${ps.title} nickname",
            "message.withdrawal_server_hint" to "Save", "message.withdrawal_server_account_hint" to "Save server account",
            "message.withdrawal_account_hint" to "Save nickname", "message.withdrawal_server_prompt" to "Choose how you are paid"),
        "secretCardEnabled" to ps.secretCard, "secretCardMode" to "default",
        "meta" to mapOf("tipLayout" to "composed", "youtubeTipVideo" to null, "provider" to ps.title, "tipLink" to null),
        "extraTipId" to 0, "tipId" to 0)

    private fun userJson(user: User) = mapOf("id" to user.id, "name" to user.name, "username" to (user.name ?: user.email),
        "email" to user.email, "avatarUrl" to null, "refCode" to user.refCode, "balance" to user.balance,
        "balanceStr" to "%.2f".format(user.balance / 100.0), "gameName" to user.gameName, "gameUid" to user.gameName,
        "psId" to user.psId, "paySystemId" to user.psId, "agreementAccepted" to user.agreementAccepted)

    private fun profile(user: User, readEvents: Boolean, withPromo: Boolean = false): Map<String, Any?> {
        val ps = paySystems.firstOrNull { it.id == user.psId } ?: paySystems.first()
        val events = user.notices.toList()
        if (readEvents) user.notices.clear()
        return config() + mapOf(
            "user" to userJson(user), "userName" to user.name, "gainedRef" to "0", "gainedMoney" to "%.2f".format(user.balance / 100.0),
            "minimalSum" to ps.min, "twitchChannel" to user.stream, "events" to events,
            "promo" to if (withPromo && !user.promoTaken) mapOf("id" to 1, "title" to "Install and play", "description" to "Reach level 5",
                "disclaimer" to "New players only", "url" to "${url}promo/link?offer=1", "iconUrl" to null, "paymentText" to "+300 coins",
                "directLink" to true, "trackingId" to 1) else null,
            "maintenanceMessage" to null, "message" to null,
            "nextFreeLotteryAttempt" to (user.freeChestAt - System.currentTimeMillis()).coerceAtLeast(0),
            "hasFreeLotteryAttempt" to (System.currentTimeMillis() >= user.freeChestAt),
            "ps" to paySystems.map(::paySystemJson),
        )
    }

    private fun events(user: User, before: Long?): Map<String, Any?> {
        val start = before?.toInt() ?: 0
        val page = user.history.drop(start).take(PAGE)
        return mapOf("events" to page, "nextCursor" to if (start + PAGE < user.history.size) (start + PAGE).toLong() else null)
    }

    private fun tips(user: User): Map<String, Any?> {
        val ps = paySystems.firstOrNull { it.id == user.psId } ?: paySystems.first()
        return mapOf("tips" to listOf(mapOf("type" to "title", "value" to "How to get ${ps.title} codes"),
            mapOf("type" to "bullet", "value" to "Collect %.0f coins".format(ps.min)), mapOf("type" to "separator", "value" to null),
            mapOf("type" to "link", "value" to null)),
            "extraTips" to listOf(mapOf("type" to "subtitle", "value" to "Codes come in Payouts")))
    }

    private fun useBonusCode(user: User, code: String): Map<String, Any?> {
        val amount = BONUS_CODES[code] ?: refuse("BONUS_CODE_INVALID")
        if (code in user.usedCodes) refuse("BONUS_CODE_NOT_NEW_USER")
        user.usedCodes.add(code)
        credit(user, amount, "Bonus code $code")
        return emptyMap()
    }

    private fun completeOffer(user: User): Map<String, Any?> {
        if (!user.promoTaken) credit(user, 300, "Promo offer")
        user.promoTaken = true
        return mapOf("success" to true)
    }

    private fun createWithdrawal(user: User, body: JsonObject): Withdrawal {
        val ps = paySystem(body.get("paySystemId")?.asLong)
        val cost = ps.minInHundredths
        if (user.balance < cost) refuse("NOT_ENOUGH_MONEY")
        val notReady = if (ps.gameNameRequired && user.gameName.isNullOrBlank()) "GAME_UID_NOT_DEFINED" else null
        credit(user, -cost, "Payout ${ps.title}")
        return Withdrawal(nextId++, ps, body.get("account")?.takeIf { !it.isJsonNull }?.asString, ps.min.toInt(),
            if (notReady == null) "PROCESSED" else "NOT_READY", notReady, if (notReady == null) "GIVEN" else "EMPTY",
            time = System.currentTimeMillis()).also { user.withdrawals.add(0, it) }
    }

    /**
     * A page of the user's payouts, newest first. The first page opens with a row that offers a
     * payout, id -1, while the balance covers the pay system's minimum.
     */
    private fun listWithdrawals(user: User, limit: Int, before: Long?, success: Boolean): List<Map<String, Any?>> {
        val ps = paySystems.firstOrNull { it.id == user.psId } ?: paySystems.first()
        val offer = if (before == null && user.balance >= ps.minInHundredths)
            listOf(withdrawal(Withdrawal(-1, ps, user.gameName, ps.min.toInt(), "READY", null, time = 0)) - "giftCode") else emptyList()
        return offer + user.withdrawals.filter { before == null || it.id < before }.filter { !success || it.state != "FAILED" }
            .take(limit).map(::withdrawal)
    }

    private fun withdrawal(w: Withdrawal) = mapOf("id" to w.id, "origin" to w.origin, "account" to w.account,
        "paySystem" to paySystemJson(w.paySystem), "giftCode" to mapOf("state" to w.codeState, "expireTime" to w.time + 30 * 86_400_000L, "code" to w.code),
        "paymentInCurrency" to w.amount, "processedTime" to w.time, "state" to w.state, "notReadyReason" to w.notReadyReason)

    private fun giftCode(user: User, id: Long, take: Boolean): Map<String, Any?> {
        val w = user.withdrawals.firstOrNull { it.id == id } ?: refuse("INVALID_REQUEST")
        if (w.state != "PROCESSED") refuse("INVALID_ACCOUNT")
        if (take) {
            if (w.codeState != "GIVEN") refuse("INVALID_REQUEST")
            w.codeState = "TAKEN"
            w.code = "%04X-%04X".format(random.nextInt(0x10000), random.nextInt(0x10000))
        } else {
            if (w.codeState != "TAKEN") refuse("INVALID_REQUEST")
            w.codeState = "ACTIVATED"
        }
        return mapOf("id" to w.id, "code" to w.code, "state" to w.codeState)
    }

    /**
     * The blackmarket of a pay system; a user who can't pay for a card gets no card but the refusal.
     * A card is worth the pay system's minimum and costs as much, or the whole balance when that is lower.
     */
    private fun blackmarket(user: User, ps: PaySystem, card: Map<String, Any?>?): Map<String, Any?> {
        val price = cardPrice(user, ps)
        val short = card == null && price <= 0
        return mapOf("user" to userJson(user), "paySystem" to paySystemJson(ps),
            "secretCard" to if (short) null else card ?: mapOf("iconUrl" to cardIcon(ps), "balance" to ps.min, "cost" to price / 100.0,
                "chance" to ps.cardChance, "result" to null, "createTime" to null),
            "exception" to if (short) mapOf("type" to "NOT_ENOUGH_MONEY") else null,
            "winners" to winners.filter { it["ps"] == ps.id }, "losers" to losers.filter { it["ps"] == ps.id })
    }

    private fun cardIcon(ps: PaySystem) = "${url}cards/${ps.id}.png"

    private fun cardPrice(user: User, ps: PaySystem) = minOf(ps.minInHundredths, user.balance)

    private fun tryBlackmarket(user: User, ps: PaySystem): Map<String, Any?> {
        if (!ps.secretCard) refuse("INVALID_PAYSYSTEM")
        val cost = cardPrice(user, ps)
        if (cost <= 0) refuse("NOT_ENOUGH_MONEY")
        credit(user, -cost, "Secret card")
        val won = random.nextDouble() < ps.cardChance
        // A won card is a gift code of its value, among the user's payouts.
        if (won) user.withdrawals.add(0, Withdrawal(nextId++, ps, user.gameName, ps.min.toInt(), "PROCESSED", null, "GIVEN",
            time = System.currentTimeMillis(), origin = "SECRET_CARD"))
        val card = mapOf("iconUrl" to cardIcon(ps), "balance" to ps.min, "cost" to cost / 100.0, "chance" to ps.cardChance,
            "result" to if (won) "WON" else "LOSE", "createTime" to System.currentTimeMillis(), "ps" to ps.id)
        (if (won) winners else losers).add(0, card)
        return blackmarket(user, ps, card)
    }

    private fun missions(user: User) = listOf(1, 2).map { id ->
        mapOf("id" to id, "code" to id, "name" to "Game $id", "icon" to "games/$id.png", "resourceUrl" to "${url}games/$id",
            "config" to mapOf("levels" to GAME_LEVELS.map { (score, reward) -> mapOf("score" to score, "reward" to reward) },
                "extraLevels" to listOf(mapOf("score" to 500.0, "reward" to 50.0))),
            "completedLevel" to (user.games[id] ?: 0), "doubleRewardLevels" to listOf(2), "extraLevelsEnabled" to user.extraLevels)
    }

    private fun gamesUser(user: User) = mapOf("id" to user.id, "refCode" to user.refCode, "appName" to "MN Coins", "iconUrl" to "",
        "balanceInCurrency" to "%.2f".format(user.balance / 100.0), "secondaryBalanceInCurrency" to "%.0f".format(user.gameScore))

    private fun gamesSettings(user: User): Map<String, Any?> {
        val now = System.currentTimeMillis()
        return mapOf("user" to gamesUser(user), "missions" to missions(user),
            "tournament" to mapOf("id" to 1, "participantsCount" to users.size, "jackpot" to 1_000.0, "startTime" to now - 3_600_000,
                "endTime" to now + 3_600_000, "timeToEndMs" to 3_600_000),
            "tournamentMinPoints" to 10.0, "gamesCountToSpecialReward" to 3, "specialReward" to 100, "totalReward" to 1_000.0)
    }

    private fun gamesTop(user: User): Map<String, Any?> {
        val ranked = users.values.filter { it.entered }.sortedByDescending { it.gameScore }
        val place = ranked.indexOf(user) + 1
        return mapOf("id" to 1, "user" to gamesUser(user), "participantsCount" to ranked.size, "jackpot" to 1_000.0,
            "startTime" to System.currentTimeMillis() - 3_600_000, "timeToEndMs" to 3_600_000,
            "leaderboard" to mapOf("data" to ranked.mapIndexed { i, u -> mapOf("user" to mapOf("refCode" to u.refCode, "iconUrl" to null),
                "place" to i + 1, "rating" to u.gameScore, "reward" to TOP_REWARDS.getOrElse(i) { 0.0 }) },
                "userData" to if (place > 0) mapOf("user" to gamesUser(user), "place" to place, "rating" to user.gameScore,
                    "reward" to TOP_REWARDS.getOrElse(place - 1) { 0.0 }) else null),
            "rewards" to TOP_REWARDS, "state" to "ACTIVE", "totalReward" to TOP_REWARDS.sum())
    }

    private fun game(user: User, id: Int, action: String, body: JsonObject): Map<String, Any?> {
        val mission = missions(user).firstOrNull { it["id"] == id } ?: refuse("INVALID_REQUEST")
        val level = (user.games[id] ?: 0) + 1
        val base = mapOf("id" to id, "mission" to mission, "level" to level, "startTime" to System.currentTimeMillis(),
            "gamesCount" to user.games.values.sum())
        return when (action) {
            "start" -> base + mapOf("score" to 0.0, "state" to "STARTED",
                "events" to listOf(gameEvent("START_LEVEL", level, null, null)))
            "cancel" -> emptyMap()
            else -> {
                val score = body.get("score")?.asDouble ?: refuse("INVALID_REQUEST")
                user.gameScore += score
                val (target, reward) = GAME_LEVELS.getOrElse(level - 1) { GAME_LEVELS.last() }
                if (score < target) {
                    base + mapOf("score" to score, "state" to "FINISHED", "reward" to null, "doubleRewardToken" to null,
                        "events" to listOf(gameEvent("FAIL_LEVEL", level, null, score)))
                } else {
                    user.games[id] = level
                    credit(user, (reward * 100).toLong(), "Game $id level $level")
                    val token = UUID.randomUUID().toString().also { user.doubleTokens[it] = reward }
                    val events = mutableListOf(gameEvent("PASS_LEVEL", level, reward, score, token))
                    if (level == GAME_LEVELS.size) events.add(gameEvent("MISSION_FINISHED", level, reward, score))
                    base + mapOf("score" to score, "state" to "FINISHED", "reward" to reward, "doubleRewardToken" to token, "events" to events)
                }
            }
        }
    }

    private fun gameEvent(type: String, level: Int, reward: Double?, score: Double?, token: String? = null) = mapOf("type" to type,
        "showAd" to false, "level" to level, "reward" to reward, "score" to score, "gameCount" to 1,
        "resetGameProcess" to (type == "FAIL_LEVEL"), "doubleRewardToken" to token, "requiredToOpenExtraLevels" to false,
        "wasExtraChanceCalled" to false)

    private fun gameBonus(user: User, id: Int, double: Boolean, body: JsonObject): Map<String, Any?> {
        if (!double) return emptyMap<String, Any?>().also { user.extraLevels = true }
        val reward = user.doubleTokens.remove(body.get("doubleRewardToken")?.asString) ?: refuse("INVALID_TOKEN")
        credit(user, (reward * 100).toLong(), "Game $id double reward")
        val mission = missions(user).first { it["id"] == id }
        return mapOf("id" to id, "mission" to mission, "level" to (user.games[id] ?: 0), "score" to 0.0, "state" to "FINISHED",
            "startTime" to System.currentTimeMillis(), "gamesCount" to user.games.values.sum(),
            "events" to listOf(gameEvent("DOUBLE_REWARD_COMPLETED", user.games[id] ?: 0, reward, null)))
    }

    private fun cashback(user: User): Map<String, Any?> {
        val value = user.cashbackIncome * CASHBACK_PERCENT / 100 / 100
        return mapOf("count" to user.cashbackCount, "totalCount" to CASHBACK_TASKS, "percent" to CASHBACK_PERCENT, "value" to value,
            "valueTotal" to value + user.cashbackTaken)
    }

    private fun takeCashback(user: User): Map<String, Any?> {
        if (user.cashbackCount < CASHBACK_TASKS) refuse("INVALID_REQUEST")
        val value = cashback(user)["value"] as Double
        user.cashbackRunning = false
        user.cashbackCount = 0
        user.cashbackIncome = 0
        user.cashbackTaken += value
        credit(user, (value * 100).toLong(), "Cashback")
        return cashback(user)
    }

    private fun chestSettings(user: User): Map<String, Any?> {
        val now = System.currentTimeMillis()
        return mapOf("expense" to if (now >= user.freeChestAt) 0L else CHEST_COST, "jackpotWinRate" to 0.01, "jackpotPayment" to 100_000L,
            "nextFreeLotteryAttempt" to (user.freeChestAt - now).coerceAtLeast(0), "canAttempt" to (user.balance >= CHEST_COST || now >= user.freeChestAt))
    }

    private fun openChest(user: User): Map<String, Any?> {
        val now = System.currentTimeMillis()
        if (now - user.lastChest < CHEST_PAUSE_MS) refuse("LOTTERY_TOO_FAST")
        val free = now >= user.freeChestAt
        if (!free && user.balance < CHEST_COST) refuse("NOT_ENOUGH_MONEY")
        user.lastChest = now
        if (free) user.freeChestAt = now + 86_400_000 else credit(user, -CHEST_COST, "Chest")
        val roll = random.nextDouble()
        val (name, payment) = CHEST_PRIZES.first { roll < it.first }.second
        if (payment > 0) credit(user, payment, "Chest prize")
        return mapOf("prizeData" to mapOf("name" to name, "payment" to payment), "lotteryInfoData" to chestSettings(user), "userBalance" to user.balance)
    }

    private fun streamers() = users.values.mapNotNull { it.stream } + (if (streamsEnabled) listOf("shroud", "ninja").map {
        mapOf("uid" to it, "name" to it, "iconUrl" to "", "twitchId" to it, "channelUrl" to "https://twitch.tv/$it", "state" to "LIVE")
    } else emptyList())

    private fun startStream(user: User): Map<String, Any?> {
        val name = user.name ?: user.refCode
        return mapOf("uid" to user.refCode, "name" to name, "iconUrl" to "", "twitchId" to name.lowercase(),
            "channelUrl" to "https://twitch.tv/${name.lowercase()}", "state" to "REGISTERED").also { user.stream = it }
    }

    companion object {
        const val PAGE = 20
        const val CHEST_COST = 1_000L
        const val CHEST_PAUSE_MS = 2_000L
        const val CASHBACK_TASKS = 3
        const val CASHBACK_PERCENT = 10.0
        val BONUS_CODES = mapOf("WELCOME" to 500L, "STREAM" to 1_000L)
        val GAME_LEVELS = listOf(100.0 to 10.0, 200.0 to 20.0, 300.0 to 30.0)
        val TOP_REWARDS = listOf(500.0, 300.0, 200.0)
        // Upper bounds of the rolls for each prize, in hundredths of a coin.
        val CHEST_PRIZES = listOf(0.5 to ("NO_PRIZE" to 0L), 0.8 to ("SMALL_PRIZE" to 500L), 0.95 to ("MEDIUM_PRIZE" to 2_000L),
            0.99 to ("BIG_PRIZE" to 5_000L), 1.1 to ("JACKPOT" to 100_000L))
    }
}

fun main(args: Array<String>) {
    val backend = StandInBackend(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Stand-in backend at ${backend.url}")
}
