/*
 * Formats amounts with one/few/many noun forms drawn from a server-supplied currency map, renders
 * markdown into TextViews through Markwon, and adds helpers for guarded calls, support email,
 * WebView setup and online checks. applyConfig and applyBaseConfig fill the shared currencyMap,
 * gameName and pluralCurrencyName and copy them to preferences. Every currency-name helper reads
 * that state through lateinit fields, so one of the apply functions must run first, or the reads
 * throw. isGameConfigured catches that case and reports false.
 */
package app.localization2

import io.noties.markwon.core.spans.StrongEmphasisSpan
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import app.config.AppConfigStore
import app.dialogs.createErrorDialog
import app.dialogs.createNoInternetDialog
import app.ui.makeToast
import com.imaylike.mncoins.R
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.base.AppConfigBaseResponse
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.main.AppConfigResponse
import helpers.AppLinks
import utils.getColor
import utils.getString
import utils.Analytics.logErrorEvent
import utils.Analytics.logEvent
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.StrongEmphasis
import logging.logError
import mail.sendEmail
import app.settings.PrefKey
import app.settings.UserDataKey
import app.api.ApiResponse
import app.localization2.MainUtil
import kotlin.math.ceil
import kotlin.math.floor

object AppUtils {

/**
 * With the label, the number is printed before the full noun form, so 5 gives "5 " plus the MANY
 * name and 21 gives "21 " plus the ONE name. Without the label, only the noun form chosen for this
 * count is returned, not the number.
 */
fun Int.formatIntegerAmount(includeLabel: Boolean = true): String {
    return if (includeLabel) {
        String.format("%d %s", this, formatCurrencyName(false))
    } else {
        formatCurrencyName(false)
    }
}

/**
 * Works like formatIntegerAmount but passes true, so a noun form that contains a space is cut to
 * its last word before it is used.
 */
fun Int.formatCurrencyCount(includeLabel: Boolean = true): String {
    return if (includeLabel) {
        String.format("%d %s", this, formatCurrencyName(true))
    } else {
        formatCurrencyName(true)
    }
}

/**
 * Whole values go through the Int rules, so 21.0 prints "21" with the ONE name. Any fractional
 * value prints with one decimal, using the default locale's separator, and always takes MANY, so
 * 2.5 gives "2.5 " plus the MANY name.
 */
fun formatDecimalCount(value: Double): String {
    return if (Math.floor(value) == value) {
        val intValue = value.toInt()
        String.format("%d %s", intValue, intValue.formatCurrencyName(false))
    } else {
        String.format("%.1f %s", value, value.currencyNameForAmount(false))
    }
}

/**
 * When unformatted, the Double's own text is printed, for example "21.7". The name is then chosen
 * from the truncated Int: 21.7 becomes 21, 21 % 100 = 21 is outside 11..14, and 21 % 10 = 1, so
 * the ONE form is used. When formatted, the Double rules apply instead, and 21.70 takes MANY.
 */
fun Double.formatAmountWithName(includeLabel: Boolean = true, formatted: Boolean = true): String {
    return if (includeLabel) {
        if (formatted) {
            String.format("%.2f %s", this, currencyNameForAmount(false))
        } else {
            String.format("%s %s", this, this.toInt().formatCurrencyName(false))
        }
    } else {
        currencyNameForAmount(false)
    }
}

fun Int.formatCurrencyValue(): String = formatIntegerAmount()

fun getDefaultCurrencyName(): String {
    return currencyMany
}

/**
 * A configured plural name overrides the MANY form. When no override has been set, MANY is
 * returned.
 */
fun getPluralOrManyName(): String {
    return pluralCurrencyName ?: currencyMany
}

/**
 * Returns the last word, so a two-word name such as "gold coins" gives "coins". A name with no
 * space is returned whole.
 */
fun getCurrencyNameSuffix(): String {
    val name = getPluralOrManyName()
    val lastSpace = name.lastIndexOf(' ')
    return if (lastSpace == -1) name else name.substring(lastSpace + 1)
}

/**
 * trimLongerName only has an effect when the reward text is blank and the config marks the
 * currency name as feminine; in that case the plural override is used in place of MANY.
 */
fun getRewardCurrencyName(trimLongerName: Boolean = false): String {
    val reward = R.string.main_object_of_reward.getString()
    // An empty reward text falls back to the currency name
    return if (reward.isBlank()) {
        if (trimLongerName && AppConfigStore.instance.isCurrencyNameFeminine()) {
            getPluralOrManyName()
        } else {
            currencyMany
        }
    } else {
        reward
    }
}

/**
 * Each non-null colour adds its own plugin. The span factories replace Markwon's default for
 * StrongEmphasis, so StrongEmphasisSpan is added next to the colour span to keep bold text bold.
 */
private fun buildSpannableConfig(
    foreground: Int?,
    background: Int?,
    links: Int?,
): Markwon {
    var config = Markwon.builder(IxriTecApplication.context)

    if (links != null) {
        config = config.usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.linkColor(links)
            }
        })
    }

    if (background != null) {
        config = config.usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                builder.setFactory(StrongEmphasis::class.java) { _, _ ->
                    arrayOf(
                        BackgroundColorSpan(background),
                        StrongEmphasisSpan(),
                    )
                }
            }
        })
    }

    if (foreground != null) {
        config = config.usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                builder.setFactory(StrongEmphasis::class.java) { _, _ ->
                    arrayOf(
                        ForegroundColorSpan(foreground),
                        StrongEmphasisSpan(),
                    )
                }
            }
        })
    }

    return config.build()
}

/**
 * Uses the shared default config, which is built only once, so repeated calls don't rebuild
 * Markwon.
 */
fun TextView.setMarkdownText(text: String) {
    spannableConfig.setMarkdown(this, text)
}

/**
 * Builds a new Markwon instance on every call. By default, bold text and links share the highlight
 * colour and no background is set.
 */
fun TextView.highlightText(
    text: String,
    foreground: Int? = R.color.highlight_text_span_color.getColor(),
    background: Int? = null,
    links: Int? = R.color.highlight_text_span_color.getColor(),
) {
    val config = buildSpannableConfig(foreground, background, links)
    config.setMarkdown(this, text)
}

fun String.toMarkdown(): Spanned {
    return spannableConfig.toMarkdown(this)
}

/**
 * Only Exception subclasses are caught and turned into a logged error and an error dialog. Other
 * Throwables still propagate to the caller.
 */
fun runSafelyWithError(func: () -> Unit) {
    try {
        func()
    } catch (exception: Exception) {
        logError(exception, "Error when safe call!")
        createErrorDialog(IxriTecApplication.context, "Internal error!")
    }
}

/**
 * A null result can mean either that the call failed or that the call itself returned null.
 */
fun <T : Any?> safeCall(call: () -> T): T? {
    return try {
        call()
    } catch (exception: Exception) {
        logError(exception, "Error when safe call!")
        null
    }
}

/**
 * Reading currencyMap or gameName before either apply function has run throws
 * UninitializedPropertyAccessException, which is reported here as false.
 */
fun isGameConfigured(): Boolean =
    try {
        currencyMap.isNotEmpty() && !gameName.isNullOrBlank()
    } catch (exception: UninitializedPropertyAccessException) {
        false
    }

fun getAppUri(appId: String = "com.example.app"): Uri {
    return AppLinks.buildUri(appId)
}

/**
 * Any exception while building or sending the email is logged, and a toast is shown instead of a
 * crash.
 */
fun sendSupportEmail(
    context: Context,
    userId: String,
    message: String?,
    email: String?,
) {
    try {
        val name = getAppName()
        // For 100, both 100 % 100 and 100 % 10 are 0, so this is the MANY noun form alone, with no
        // number.
        val hundred = formatHundredCount()
        val deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID,
        )
        val server = UserDataKey.psLabel.string
        val androidApi = Build.VERSION.SDK_INT
        val storeUri = getAppUri()

        sendEmail(
            context = context,
            toEmail = email,
            subject = "${R.string.support_email_subject_mask.getString()} [mn-coins | $hundred] app name - $name, user id - $userId, android version - $androidApi, android id - $deviceId",
            body = """Build version: 1.0.75
<br>
Current server: $server
<br>
MESSAGE: $message""",
            appLink = storeUri,
        )

        logEvent("send_support_email")
    } catch (exception: Exception) {
        logErrorEvent("Send Support Email Error", exception)
        makeToast(R.string.main_base_no_email_clients_message)
    }
}

/**
 * A client or touch listener replaces the current one only when it is passed in; null arguments
 * leave the existing ones in place.
 */
fun WebView?.configureWebView(
    webViewClient: WebViewClient? = null,
    onTouchListener: View.OnTouchListener? = null,
) {
    this?.clearFormData()
    this?.webChromeClient = WebChromeClient()

    if (webViewClient != null) this?.webViewClient = webViewClient

    this?.setInitialScale(100)
    this?.isVerticalScrollBarEnabled = false
    this?.isHorizontalScrollBarEnabled = false
    if (onTouchListener != null) this?.setOnTouchListener(onTouchListener)

    val settings = this!!.settings
    // CookieManager is a process-wide singleton, so this turns off cookie acceptance for every
    // WebView in the app, not just this one.
    CookieManager.getInstance().setAcceptCookie(false)
    settings.setSaveFormData(false)
    settings.setSavePassword(false)
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.databaseEnabled = false
    @Suppress("DEPRECATION")
    settings.cacheMode = WebSettings.LOAD_NO_CACHE
}

fun parseBaseResponse(body: String?): BaseResponse? {
    // A body that is not a BaseResponse yields null
    return try {
        MainUtil.instance.gson.fromJson(body, BaseResponse::class.java)
    } catch (exception: Exception) {
        null
    }
}

/**
 * Returns true when the error has been handled, which means the body is missing or the response is
 * null. A parsable server exception message is shown as a long toast; otherwise a no-internet
 * dialog offers tryAgainFunc. A false result means the caller can use the body.
 */
fun <T : BaseResponse> handleErrorResponse(response: ApiResponse<T>?, context: Context, tryAgainFunc: () -> Unit): Boolean {
    if (response?.body() == null) {
        val errorMessage = response?.errorBody?.body?.let { parseBaseResponse(it)?.exception?.message }

        if (errorMessage != null) errorMessage.makeToast(Toast.LENGTH_LONG)
        else createNoInternetDialog(context, tryAgainFunc)
        return true
    }
    return false
}

/**
 * Works as a gate on any value: it returns the receiver when online, and otherwise shows a toast
 * and returns null.
 */
fun <T> T?.requireInternet(): T? {
    return if (!MainUtil.instance.isOnline()) {
        makeToast(R.string.main_base_no_internet_message)
        null
    } else {
        this
    }
}

/**
 * The lambda is invoked only when online; the result is null when offline and Unit after a call.
 */
fun runWhenOnline(call: () -> Unit): Unit? {
    return call.requireInternet()?.invoke()
}

/**
 * The colours are resolved once, when AppUtils is first initialised, so setMarkdownText and
 * toMarkdown keep those colours for the life of the process.
 */
private val spannableConfig: Markwon = buildSpannableConfig(
    R.color.tools_spannable_default_foreground_color.getColor(),
    null,
    R.color.tools_spannable_default_links_text_color.getColor(),
)

fun getSupportMail(): String =
    "support@mail.example"

fun getAppName(): String =
    R.string.app_name.getString()

fun getDeviceInfo(): String =
    "Android ${android.os.Build.VERSION.RELEASE} (API ${android.os.Build.VERSION.SDK_INT}), ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"

fun getUsernameType(): String =
    R.string.username_type.getString()

fun getGameTitle(): String =
    gameName

/**
 * Each field is overwritten only when the response carries it, and then the current values are all
 * written to preferences. By this point, currencyMap must hold non-null ONE, FEW and MANY entries
 * and gameName must be set, or the getters throw.
 */
fun applyConfig(appConfig: AppConfigResponse) {
    (appConfig.localization?.currency)?.let { currencyMap = it }
    (appConfig.localization?.currencyPlural)?.let { pluralCurrencyName = it }
    (appConfig.gameTitle)?.let { gameName = it }

    PrefKey.currencyOne.putString(currencyOne)
    PrefKey.currencyFew.putString(currencyFew)
    PrefKey.currencyMany.putString(currencyMany)
    PrefKey.gameName.putString(gameName)
    PrefKey.currencyPlural.putString(pluralCurrencyName)
}

/**
 * Follows the same steps as applyConfig, but for the base response type.
 */
fun applyBaseConfig(appConfig: AppConfigBaseResponse) {
    (appConfig.localization?.currency)?.let { currencyMap = it }
    (appConfig.localization?.currencyPlural)?.let { pluralCurrencyName = it }
    (appConfig.gameTitle)?.let { gameName = it }

    PrefKey.currencyOne.putString(currencyOne)
    PrefKey.currencyFew.putString(currencyFew)
    PrefKey.currencyMany.putString(currencyMany)
    PrefKey.gameName.putString(gameName)
    PrefKey.currencyPlural.putString(pluralCurrencyName)
}

// Picks the ONE / FEW / MANY form for the count
private fun Int.formatCurrencyName(allowTrimmedAgreementName: Boolean = false): String {
    // Checking % 100 in 11..14 before % 10 keeps 11–14, 111, 212 on MANY; reversed, 11 would take
    // ONE and 12 FEW.
    val currencyName = when {
        this % 100 in 11..14 -> currencyMany
        this % 10 == 1 -> currencyOne
        this % 10 in 2..4 -> currencyFew
        else -> currencyMany
    }

    if (allowTrimmedAgreementName && currencyName.contains(' ')) {
        return currencyName.substring(currencyName.lastIndexOf(' ') + 1)
    }

    return currencyName
}

/**
 * Unlike the Int rules, only exactly 1.0 takes ONE, so 21.0 is MANY here even though 21 is ONE.
 */
private fun Double.currencyNameForAmount(allowTrimmedAgreementName: Boolean = false): String {
    val currencyName = when {
        // Any value with a fraction is MANY before the other checks run, so 1.5 gives MANY, 1.0
        // ONE and 2.0 to 4.0 FEW.
        ceil(this) != floor(this) -> currencyMany
        this == 1.0 -> currencyOne
        this in 2.0..4.0 -> currencyFew
        else -> currencyMany
    }

    if (allowTrimmedAgreementName && currencyName.contains(' ')) {
        return currencyName.substring(currencyName.lastIndexOf(' ') + 1)
    }

    return currencyName
}

/**
 * Returns the MANY form for 100, trimmed to its last word. formatHundredCount returns the full
 * form instead.
 */
fun formatHundredDefault(): String {
    return 100.formatCurrencyCount(includeLabel = false)
}

fun formatHundredCount(): String {
    return 100.formatIntegerAmount(includeLabel = false)
}

/**
 * Set only by applyConfig and applyBaseConfig; the getters below read their keys from it.
 */
lateinit var currencyMap: Map<String, String?>

lateinit var gameName: String

/**
 * Null means there is no override, and getPluralOrManyName then falls back to MANY.
 */
var pluralCurrencyName: String? = null

/**
 * Throws when the key is missing or its value is null.
 */
val currencyOne: String
    get() = currencyMap["ONE"]!!

val currencyFew: String
    get() = currencyMap["FEW"]!!

val currencyMany: String
    get() = currencyMap["MANY"]!!
}
