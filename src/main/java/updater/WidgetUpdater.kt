/*
 * Builds the home-screen widget from stored preferences and pushes it to every placed instance.
 * start looks up the widget ids and, if there are any, renders widgetData into RemoteViews.
 * widgetData reads the balance, the minimum sum, cashback progress and session state. views wires
 * the root to the launch screen and the three buttons to main-screen intents, each with its own
 * request code.
 */
package updater

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.config.AppConfigStore
import app.settings.PrefKey
import app.settings.UserDataKey
import com.imaylike.mncoins.R
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.widget.GldWidgetProvider
import com.ixritec.common.managers.widget.WidgetButtonData
import com.ixritec.common.managers.widget.WidgetData

/**
 * Shows the stored user's balance and the chest, payout and cashback buttons on every widget.
 */
object WidgetUpdater {
    fun start() {
        val context = IxriTecApplication.context
        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(ComponentName(context, GldWidgetProvider::class.java))
        // With no placed widgets there is nothing to update.
        if (ids.isNotEmpty()) manager.updateAppWidget(ids, views(context, widgetData()))
    }

    fun widgetData(): WidgetData {
        // The stored balance is integer-divided by 100: 12_345 becomes 123, and a missing value
        // becomes 0.
        val balance = ((UserDataKey.balance.longOrNull ?: 0L) / 100).toInt()
        // The minimum sum is stored as text: "250.75" becomes 250, and missing or unparsable text
        // becomes 0.
        val required = UserDataKey.minSum.string?.toDoubleOrNull()?.toInt() ?: 0
        // Negative counts are treated as absent, which also hides the cashback badge.
        val total = PrefKey.cashbackTotalCount.intOrNull?.takeIf { it >= 0 }
        val completed = PrefKey.cashbackCount.intOrNull?.takeIf { it >= 0 }
        // Payout is always shown and becomes active once the balance reaches the required sum.
        // Cashback is active only when both counts are known and equal, and its badge reads like
        // "2/5".
        return WidgetData(
            isAuthorized = !PrefKey.activeSessionId.string.isNullOrEmpty(),
            balance = balance,
            required = required,
            cashbackTasksCount = total,
            cashbackCompletedTasksCount = completed,
            chestData = WidgetButtonData(PrefKey.lotteryEnabled.boolean, PrefKey.hasFreeLotteryAttempt.boolean),
            payoutData = WidgetButtonData(true, balance >= required),
            cashbackData = WidgetButtonData(AppConfigStore.hasCashbackConfig, completed != null && completed == total,
                if (total != null && completed != null) "$completed/$total" else null),
        )
    }

    private fun views(context: Context, data: WidgetData) = RemoteViews(context.packageName, R.layout.widget).apply {
        // A user without a session sees an empty balance text.
        setTextViewText(R.id.widget_balance_tv, if (data.isAuthorized) "${data.balance} / ${data.required}" else "")
        // Each PendingIntent gets its own request code, 0 to 3, so that none of them matches
        // another.
        setOnClickPendingIntent(R.id.widget_root, pending(context, 0, LaunchActivity.createStartIntent(context)))
        button(context, R.id.widget_payouts_btn, 1, data.payoutData, MainActivity.createPayoutsIntent(context))
        button(context, R.id.widget_chest_btn, 2, data.chestData, MainActivity.createChestIntent(context))
        button(context, R.id.widget_cashback_btn, 3, data.cashbackData, MainActivity.createCashbackIntent(context))
    }

    private fun RemoteViews.button(context: Context, id: Int, code: Int, data: WidgetButtonData, intent: Intent) {
        setViewVisibility(id, if (data.showBtn) View.VISIBLE else View.GONE)
        // RemoteViews calls setEnabled by name through setBoolean.
        setBoolean(id, "setEnabled", data.isActive)
        // The badge text replaces the button's text only when it is present.
        data.badgeText?.let { setTextViewText(id, it) }
        setOnClickPendingIntent(id, pending(context, code, intent))
    }

    /**
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent, and a
     * mutability flag is required from Android 12.
     */
    private fun pending(context: Context, code: Int, intent: Intent) =
        PendingIntent.getActivity(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
