/*
 * Holds process-wide app state in a singleton and turns server user responses into stored
 * preferences, user state and dialogs. handleUserResponse is the main entry: it fills the private
 * fields, writes preferences through one editor, stores the user and passes pay and stream
 * settings to StreamManager. showUserEvents then shows that user's events one by one through
 * showEventDialog. getAppConfig throws until handleUserResponse has accepted an ok response or
 * setAppConfig has run, because appConfig is lateinit.
 */
package app.localization2

import android.app.Activity
import android.content.Context
import app.consent.ConsentProvider
import app.dialogs.showAttentionDialog
import app.dialogs.showCongratulationsDialog
import app.localization.LocalizedStrings
import app.localization.StreamManager
import logging.Logger
import app.navigation.openAccountScreen
import app.navigation.showRubyTasks
import app.api.ApiResponse
import app.settings.PrefKey
import app.settings.UserDataKey
import app.ui.dialog
import com.google.gson.Gson
import com.imaylike.mncoins.R
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.base.AppConfigBaseResponse
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import com.ixritec.common.network.models.main.EventTypes
import com.ixritec.common.network.models.main.InfoMessageDto
import com.ixritec.common.network.models.main.MainUserResponse
import java.text.DateFormat
import offerwall.providers.OfferProviderType
import utils.getLocalizedString
import utils.getSystemLanguage
import utils.Analytics.logErrorEvent
import utils.Analytics.logEvent
import utils.isNetworkConnected

object MainUtil {
    private val tag = MainUtil::class.java.name
    /**
     * Returns the object itself, so MainUtil.instance and MainUtil refer to the same state.
     */
    val instance get() = this
    val gson = Gson()
    val dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    fun getInfoMessage(): InfoMessageDto? = infoMessage
    fun getUpdateAvailable(): Boolean = isUpdateAvailable
    fun setUpdateAvailable(value: Boolean) {
        isUpdateAvailable = value
    }
    fun getAppConfig(): AppConfigBaseResponse = appConfig
    fun setAppConfig(value: AppConfigBaseResponse) {
        appConfig = value
    }
    fun getCybersportUser(): CybersportUserResponse? = cybersportUser
    fun getRegion(): String? = region
    fun getInitialized(): Boolean = isInitialized
    fun setInitialized(value: Boolean) {
        isInitialized = value
    }

    /**
     * Written by handleUserResponse and setAppConfig; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appConfig: AppConfigBaseResponse
    private var infoMessage: InfoMessageDto? = null
    private var cybersportUser: CybersportUserResponse? = null

    private var isInitialized: Boolean = false
    private var isUpdateAvailable: Boolean = false
    private var region: String? = null

    fun isOnline(): Boolean = IxriTecApplication.context.isNetworkConnected()

    /**
     * Returns silently when activity is null; the focus check only logs an error, and the dialog
     * is still shown.
     */
    private fun showEventDialog(activity: Activity?, type: Int, gameName: String?, message: String?) {
        activity ?: return
        if (!activity.hasWindowFocus()) {
            logErrorEvent("can't show event dialog cause: ", Throwable("window has no focus"))
        }
        // An offer-completed event only logs an analytics event here, then falls through to the
        // type lookup below, so it also gets a dialog.
        if (type == EventTypes.OFFER_COMPLETED_EVENT_TYPE.typeId) {
            logEvent("OFFER_COMPLETED_EVENT")
        } else if (type == EventTypes.INVALID_ACCOUNT_EVENT_TYPE.typeId) {
            // An invalid account gets its own dialog with a button to the account screen, and the
            // early return keeps a second dialog from opening.
            activity.dialog {
                setTitleRes(R.string.main_event_attention_title)
                setMessage(LocalizedStrings.invalidUsernameMessage(gameName))
                setNegativeButtonRes(R.string.main_go_to_account_screen) {
                    openAccountScreen(activity)
                }
            }.show()
            return
        }
        // Unknown type ids resolve to false and get the congratulations dialog.
        val isIconEvent = EventTypes.values().firstOrNull { it.typeId == type }?.isAttention == true
        if (isIconEvent) {
            showAttentionDialog(activity, message)
        } else {
            showCongratulationsDialog(activity, message)
        }
    }

    /**
     * Throws on the !! when data.response is null, whatever data.ok() returns. On an ok response
     * the state is stored and saved, but it is returned only if applyResponse reports true;
     * otherwise the result is null.
     */
    fun handleUserResponse(
        data: ApiResponse<MainUserResponse>,
        pk: UserState?,
        imageFiles: List<String>? = null,
    ): UserState? {
        val userResponse = data.response!!
        // Region is replaced only by a non-empty maintenance message, so an earlier value survives
        // responses without one.
        if (!userResponse.adminMaintenanceMessage.isNullOrEmpty()) {
            region = userResponse.adminMaintenanceMessage
        }
        if (data.ok() == true) {
            appConfig = userResponse
            if (appConfig.isUserAgreementReady == true) {
                PrefKey.agreementAvailable.boolean = true
            }
            AppUtils.applyBaseConfig(appConfig)
            val editor = PrefKey.newEditor()
            // Compares the server's required client version with 75: a value of 80 gives true and
            // 75 gives false.
            val isUpdated = 75 < userResponse.apiRequiresClientVersion
            PrefKey.updateAvailable.writeBoolean(editor, isUpdated)
            PrefKey.updateUrl.writeString(editor, userResponse.appUpdateUrl)
            // A null pk starts from a freshly created UserState.
            val state = pk ?: UserState.create()
            if (userResponse.adminMessage != null) {
                infoMessage = userResponse.adminMessage
            }
            // Prefers the pay system whose id matches the user's paySystemId, then the first one
            // listed, else null when the list is null or empty.
            val bestPaySystem = userResponse.paySystems
                ?.firstOrNull { it.id == userResponse.user?.paySystemId }
                ?: userResponse.paySystems?.firstOrNull()

            StreamManager.selectedPayStream = bestPaySystem
            // True only when a pay stream was selected and its secretCardEnabled is true.
            StreamManager.reloadPending = StreamManager.selectedPayStream?.secretCardEnabled == true
            cybersportUser = userResponse.twitchChannel
            StreamManager.loadConfig(userResponse.twitchConfig, imageFiles)
            // A null updateDismissed counts as not dismissed, so the flag is set whenever an
            // update is required and the user has not dismissed it.
            state.isEnabled = isUpdated && PrefKey.updateDismissed.booleanLazy != true

            val isApplied = state.applyResponse(userResponse)

            // The user is stored and the profile applied before the pay-system check below, so
            // both see the paySystemId as it was before any reset.
            UserDataKey.user.putUser(state)
            StreamManager.applyProfile(state)
            // The stored pay system is no longer offered: clear the selection
            if (state.paySystems?.any { it.id == state.paySystemId } == false) {
                state.paySystemId = -1
                state.minSum = null
            }
            // updateAvailable, updateUrl and the state's own values are committed together by the
            // single asynchronous apply.
            state.saveTo(editor)
            editor.apply()
            return if (isApplied) state else null
        } else {
            return null
        }
    }

    fun showUserEvents(activity: Activity?, user: UserState) {
        // Only events with notifyUser explicitly false are skipped; null counts as notify. Each
        // remaining event opens one dialog, in list order.
        user.events?.filter { it.notifyUser != false }?.let { events ->
            if (events.size > 0) {
                for (event in events) {
                    val eventType = event.type
                    val paymentForEvent = event.payment

                    val locale = getSystemLanguage()
                    Logger.debug(tag, "Locale is $locale")

                    val customMessage = event.message
                    val referrerPercent = user.bonusConfig?.referrerCompletionPercent
                    // The event's own game name wins over the user's.
                    val userGameName = event.extra?.gameName ?: user.gameName
                    val eventMessage = customMessage
                    showEventDialog(activity, eventType, userGameName, eventMessage)
                }
            }
        }
    }

    /**
     * Builds a title for each offer provider type from localized strings and hands the map to the
     * consent flow, which reads the stored consent flag and, when it proceeds, logs the event and
     * opens the ruby tasks screen.
     */
    fun showOfferwalls(context: Context) {
        val titleMap = hashMapOf(
            OfferProviderType.TAPRESEARCH to getLocalizedString(R.string.offerwalls_special_tasks, context),
            OfferProviderType.TAPJOY to getLocalizedString(R.string.offerwalls_diamond_tasks, context),
            OfferProviderType.FYBER to getLocalizedString(R.string.offerwalls_silver_tasks, context),
            OfferProviderType.ADGATE to getLocalizedString(R.string.offerwalls_royal_tasks, context),
            OfferProviderType.POLLFISH to getLocalizedString(R.string.offerwalls_more_tasks, context),
            OfferProviderType.MONLIX to getLocalizedString(R.string.offerwalls_pearl_tasks, context),
            OfferProviderType.AYET to getLocalizedString(R.string.offerwalls_magic_tasks, context),
            OfferProviderType.PRIVONOR to getLocalizedString(R.string.offerwalls_emerald_tasks, context),
            OfferProviderType.MINI_GAMES to getLocalizedString(R.string.offerwalls_ruby_tasks, context)
        )
        ConsentProvider.showConsent({ PrefKey.gdprConsent.boolean }, {
            logEvent("Show Ruby Tasks")
            showRubyTasks(context)
        }, titleMap)
    }

    /**
     * A null argument disables the lottery. Any non-null value enables it and stores that value as
     * the free-attempt flag, so false gives an enabled lottery with no free attempt.
     */
    fun updateLotteryState(lotteryEnabled: Boolean?) {
        if (lotteryEnabled != null) {
            PrefKey.hasFreeLotteryAttempt.boolean = lotteryEnabled
            PrefKey.lotteryEnabled.boolean = true
        } else {
            PrefKey.lotteryEnabled.boolean = false
        }
    }

}
