// Stand-in for the Privonor SDK's internals that its copied parts (usage access, offerwall bundle,
// named tasks, usage collectors) call; the SDK itself can't be had. Each does the work its name
// says: the app-ops check, digests, preferences, logging, notifications, and error reports through
// the SDK's report client (privonor.sentry.ReportClient).
package io.privonor.sdk;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import privonor.sentry.Level;
import privonor.sentry.ReportClient;

final class Util {
    static final JsBundle jsBundle = new JsBundle();

    static final class JsBundle {
        /** The offerwall bundle's directory under the app's files. */
        String getDirectory(Context context) {
            File directory = new File(context.getFilesDir(), "privonor/bundle");
            directory.mkdirs();
            return directory.getPath();
        }
    }

    static boolean isUsagePermissionGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
            == AppOpsManager.MODE_ALLOWED;
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

final class Logger {
    static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

final class Checksums {
    /** The file's digest; a file that can't be read gives the digest of what was read. */
    static byte[] computeDigest(File file, String algorithm) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        byte[] buffer = new byte[8192];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read;
            while ((read = in.read(buffer)) != -1) digest.update(buffer, 0, read);
        } catch (IOException e) {
            Logger.warn("PrivonorBackend", "Could not read " + file, e);
        } finally {
            Util.closeQuietly(in);
        }
        return digest.digest();
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}

final class BundleException extends RuntimeException {
    final int code;

    BundleException(int code, Throwable cause) {
        super("bundle error " + code, cause);
        this.code = code;
    }

    BundleException(int code, String message) {
        super(message);
        this.code = code;
    }
}

final class SharedPreferencesProvider {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("privonor", Context.MODE_PRIVATE);
    }

    static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    static final class Editor {
        private final Map<String, Object> values = new HashMap<>();

        Editor putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        Editor putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        void apply(Context context) {
            SharedPreferences.Editor editor = preferences(context).edit();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getValue() instanceof Integer) editor.putInt(entry.getKey(), (Integer) entry.getValue());
                else editor.putString(entry.getKey(), (String) entry.getValue());
            }
            editor.apply();
        }
    }
}

final class SentryEvent {
    enum Level { FATAL, ERROR }
}

/** Builds one error report and sends it with the SDK's report client. */
final class SentryLogger {
    private final String tag;
    private String message;
    private SentryEvent.Level level = SentryEvent.Level.ERROR;
    private Throwable throwable;

    private SentryLogger(String tag) {
        this.tag = tag;
    }

    static SentryLogger withTag(String tag) {
        return new SentryLogger(tag);
    }

    SentryLogger withMessage(String message) {
        this.message = message;
        return this;
    }

    SentryLogger withLevel(SentryEvent.Level level) {
        this.level = level;
        return this;
    }

    SentryLogger withThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    void send() {
        ReportClient.report(tag, message, Level.valueOf(level.name()), throwable);
    }
}

interface PrivonorUsageManagerCallback {
    void onUsagePermissionAccepted();

    void onUsagePermissionError(PrivonorException e);
}

final class PrivonorException extends Exception {
    PrivonorException(String message) {
        super(message);
    }

    PrivonorException(Throwable cause) {
        super(cause);
    }
}

/** What the offerwall was opened with. */
final class PrivonorParams {
    final String appKey;
    final String userId;

    PrivonorParams(String appKey, String userId) {
        this.appKey = appKey;
        this.userId = userId;
    }
}

/** Collects the usage that the granted access allows, once it is granted. */
final class SupaTask extends NamedAsyncTask<Void> {
    SupaTask(String name, PrivonorUsageManagerCallback callback, PrivonorParams params) {
        super(name);
    }

    @Override
    Void doWork(Context context) {
        UsageCollector.UsageCollectorProvider.getInstance().collectUsage(context);
        return null;
    }
}

/** Keeps the day's foreground time of each app, from queryUsageStats (API 25 and below). */
class LegacyUsageCollector implements UsageCollector {
    @Override
    public void collectUsage(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        SharedPreferencesProvider.Editor editor = new SharedPreferencesProvider.Editor();
        for (UsageStats stats : stats(manager, now - 86_400_000L, now)) {
            editor.putString("usage_" + stats.getPackageName(), String.valueOf(stats.getTotalTimeInForeground()));
        }
        editor.apply(context);
    }

    List<UsageStats> stats(UsageStatsManager manager, long from, long to) {
        return manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, from, to);
    }
}

/** The same, from the aggregated stats (API 26 and above). */
final class ModernUsageCollector extends LegacyUsageCollector {
    @Override
    List<UsageStats> stats(UsageStatsManager manager, long from, long to) {
        return new java.util.ArrayList<>(manager.queryAndAggregateUsageStats(from, to).values());
    }
}

final class BaseAppTrackingSetup {
    /** Records when tracking of the app's activity began. */
    static void startAppActivityTracking(Context context) {
        new SharedPreferencesProvider.Editor().putString("tracking_since", String.valueOf(System.currentTimeMillis())).apply(context);
    }
}

final class UsageSettingsHelper {
    static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("playtime_default",
                context.getString(NotificationStrings.usageNotificationTitle), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Records that the settings screen was asked for, before the activity comes back. */
    static void prepare(Context context) {
        new SharedPreferencesProvider.Editor().putString("usage_settings_at", String.valueOf(System.currentTimeMillis())).apply(context);
    }
}

final class AppIconLoader {
    static Bitmap load(Context context, String packageName) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            int size = Math.max(1, icon.getIntrinsicWidth());
            Bitmap bitmap = Bitmap.createBitmap(size, Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}

final class PendingIntentFlags {
    static int get() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}

/** Shows the heads-up notice that asks for usage access, below Android 10. */
final class ShowNotificationRunnable implements Runnable {
    private final Context context;

    ShowNotificationRunnable(UsagePermissionManager manager, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        manager.notify(17789, new android.app.Notification.Builder(context)
            .setSmallIcon(DrawableIds.ic_playtime_notification)
            .setContentTitle(context.getString(NotificationStrings.usageNotificationTitle))
            .setContentText(context.getString(NotificationStrings.usageNotificationText, label))
            .setAutoCancel(true)
            .build());
    }
}

final class DrawableIds {
    static final int ic_playtime_notification = com.imaylike.mncoins.R.drawable.ic_playtime_notification;
}

final class NotificationStrings {
    static final int usageNotificationTitle = com.imaylike.mncoins.R.string.privonor_usage_title;
    static final int usageNotificationText = com.imaylike.mncoins.R.string.privonor_usage_text;
}
