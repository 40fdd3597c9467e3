/*
 * Requests usage-access permission for the app. requestUsagePermission returns at once through the
 * callback if access is already granted. Otherwise it starts a Timer that polls every 500 ms after
 * a 1 s delay and opens the usage-access settings, trying several fallback intents in turn. On
 * grant, the poll notifies the callback, runs SupaTask and starts activity tracking; on timeout or
 * error it reports an error. The shared timer field is cleared by the poll itself. Static helpers
 * bring the calling activity back to the front, and scheduleUsageNotification posts a delayed
 * heads-up notification on pre-Q devices.
 */
package io.privonor.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.Timer;
import java.util.TimerTask;

final class UsagePermissionManager {
    /**
     * Non-null only while a poll is running; a second request during polling reuses it and only
     * reopens settings.
     */
    private Timer timer;
    /**
     * Example: the check runs when checkCount is 238, which is the 239th run at 1 s + 238 × 0.5 s,
     * so the default times out after about 120 s.
     */
    private int maxChecks = 238;
    private final PrivonorUsageManagerCallback callback;

    public UsagePermissionManager(PrivonorUsageManagerCallback callback) {
        this.callback = callback;
    }

    public UsagePermissionManager(PrivonorUsageManagerCallback callback, int maxChecks) {
        this.callback = callback;
        // Zero or negative values keep the default of 238.
        if (maxChecks > 0) {
            this.maxChecks = maxChecks;
        }
    }

    /**
     * Uses the activity's own launch intent, so tapping the notification returns to it. The fixed
     * id 17789 means a repeated call replaces the earlier notification.
     */
    private static void showUsageNotification(Activity context, boolean isSpecialPermissionsScreenAvailable) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Create NotificationChannel on Android >= 8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the "playtime_default" channel must exist before the builder
            // uses it.
            UsageSettingsHelper.createChannel(context);
            builder = new Notification.Builder(context, "playtime_default");
        } else {
            builder = new Notification.Builder(context);
        }

        Bitmap bitmap = AppIconLoader.load(context, context.getPackageName());

        Intent eventActivityIntent = context.getIntent();
        eventActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        PendingIntent pendingIntent;
        if (isSpecialPermissionsScreenAvailable) {
            // The request codes 5346 and 5347 tell the two screen cases apart and match those used
            // in launchUsageSettings.
            pendingIntent = PendingIntent.getActivity(context, 5346, eventActivityIntent, PendingIntentFlags.get());
        } else {
            pendingIntent = PendingIntent.getActivity(context, 5347, eventActivityIntent, PendingIntentFlags.get());
        }

        builder.setSmallIcon(DrawableIds.ic_playtime_notification)
            .setContentText(context.getString(NotificationStrings.usageNotificationText, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()))
            .setContentTitle(context.getString(NotificationStrings.usageNotificationTitle))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true);

        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }

        notificationManager.notify(17789, builder.build());
    }

    /**
     * Brings the calling activity back to the front, through a notification on Android 10 and later
     *
     * @param context the calling activity
     */
    public static void launchUsageSettings(Activity context, boolean isSpecialPermissionsScreenAvailable) {
        // Any exception is logged and swallowed, so the caller never sees a failure.
        try {
            // API 29 and above return through a tapped notification; older versions restart the
            // activity directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                showUsageNotification(context, isSpecialPermissionsScreenAvailable);
            } else {
                UsageSettingsHelper.prepare(context.getApplicationContext());
                Intent eventActivityIntent = context.getIntent();
                eventActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                if (isSpecialPermissionsScreenAvailable) {
                    context.startActivityForResult(eventActivityIntent, 5346);
                } else {
                    context.startActivityForResult(eventActivityIntent, 5347);
                }
            }
        } catch (Exception e) {
            Logger.error("Pokemon", e);
        }
    }

    void scheduleUsageNotification(Context context) {
        // Does nothing on Android 10 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                // The notification appears only when this preference equals "show" in any case;
                // the default "" means no notification.
                String showNotification = SharedPreferencesProvider.getString(context, "config_HeadsUpNotificationVisibility", "");
                if (context != null && "show".equalsIgnoreCase(showNotification)) {
                    final Context contextNoActivity = context.getApplicationContext();
                    // A Handler on a thread without a Looper fails, and that failure goes to the
                    // Throwable handler below.
                    Handler handler = new Handler(Looper.myLooper());
                    // Called before startActivity in requestUsagePermission, so the 700 ms delay
                    // runs while the settings screen opens; it still fires if every intent fails.
                    handler.postDelayed(new ShowNotificationRunnable(this, contextNoActivity), 700);
                }
            } catch (Throwable th) {
                SentryLogger.withTag("usage-permission-manager")
                    .withLevel(SentryEvent.Level.ERROR)
                    .withMessage("Showing Usage Access Notification Failed With PackageName.")
                    .withThrowable(th)
                    .send();
            }
        }
    }

    /**
     * Request the usage access permission for the app
     *
     * @param context the calling context
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void requestUsagePermission(final Context context, final PrivonorParams params) {
        // In the already-granted case, only the callback fires: no timer, no settings screen, no
        // SupaTask and no tracking start.
        if (Util.isUsagePermissionGranted(context)) {
            if (callback != null) {
                callback.onUsagePermissionAccepted();
            }
            return;
        }

        if (this.timer == null) {
            this.timer = new Timer();
            // A java.util.Timer runs this task on its own thread, so every callback here is
            // invoked off the main thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                private int checkCount;

                @Override
                public void run() {
                    try {
                        if (Util.isUsagePermissionGranted(context)) {
                            // Canceling and nulling the timer stops further polls and lets a later
                            // request start a fresh timer.
                            timer.cancel();
                            timer.purge();
                            timer = null;

                            // On grant, the callback hears of it and the SupaTask runs.
                            if (callback != null) {
                                callback.onUsagePermissionAccepted();
                            }
                            new SupaTask("supa", callback, params).execute(context);
                            BaseAppTrackingSetup.startAppActivityTracking(context);
                        } else {
                            // Reaching the limit only stops polling; the settings screen the user
                            // opened stays up.
                            if (checkCount >= maxChecks) {
                                timer.cancel();
                                timer.purge();
                                timer = null;
                                if (callback != null) {
                                    callback.onUsagePermissionError(new PrivonorException("timed out"));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Logger.error("Pokemon", ex);
                        // The null check covers an exception thrown after a branch above already
                        // cleared the timer.
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        }
                        if (callback != null) {
                            callback.onUsagePermissionError(new PrivonorException(ex));
                        }
                    }
                    checkCount++;
                }
            }, 1000, 500);

        }

        Intent usageSettingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and above, the package data points the settings screen at this app's
            // own entry.
            usageSettingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK allows starting from a non-activity context; NO_HISTORY keeps the settings
        // screen out of the back stack.
        usageSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // try to open usage settings
            scheduleUsageNotification(context);
            context.startActivity(usageSettingsIntent);
        } catch (Throwable th) {
            // Fallbacks run in order: the same action without package data, then the generic
            // SubSettings screen, then security settings.
            try {
                Intent usageSettingsRedirectIntentWithoutPkgName = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);  //  Redirect Intent Without Package Name
                usageSettingsRedirectIntentWithoutPkgName.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(usageSettingsRedirectIntentWithoutPkgName);
                // This warning is logged only after the fallback intent has started.
                Logger.warn("Privonor", "Usage Permission Redirect Failed With PackageName", th);
            } catch (Throwable t) {
                Intent usageSettingsRedirectIntent = new Intent(); // Redirect Intents
                usageSettingsRedirectIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.SubSettings")); // Standard Redirect Intent
                usageSettingsRedirectIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    context.startActivity(usageSettingsRedirectIntent);
                } catch (Throwable thr) {
                    Intent usageSettingsRedirect = new Intent(); // security settings as last fallback
                    usageSettingsRedirect.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$SecuritySettingsActivity"));
                    usageSettingsRedirect.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Unlike the other steps, a failure here is not caught and propagates out of
                    // requestUsagePermission, while the timer may already be polling.
                    context.startActivity(usageSettingsRedirect);
                }
            }
        }

    }
}
