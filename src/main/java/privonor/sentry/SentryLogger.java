package privonor.sentry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Interface of Sentry logger.
 * Extras can be attached through {@link privonor.sentry.ExtrasBuilder}.
 */
public interface SentryLogger {
    // retrieves the stack frame
    @Nullable
    StackTrace.StackFrame getStackFrame();

    void logVerbose(@Nullable String tag, @NonNull String msg);

    void logDebug(@Nullable String tag, @NonNull String msg);

    void logInfo(@Nullable String tag, @NonNull String msg);

    void logWarn(@Nullable String tag, @NonNull String msg);

    void logError(@Nullable String tag, @NonNull String msg, @NonNull Throwable tr);

    /**
     * The message is recorded with the given Level as its severity.
     */
    void logWithLevel(@NonNull String level, @NonNull String message, Throwable throwable, Level severityLevel);

    void logException(@NonNull String message, @NonNull Throwable tr);

    void logMessage(@NonNull String message);

    void logTrace(@Nullable String tag, @NonNull String msg);

    void logFatal(@Nullable String tag, @NonNull String msg, @NonNull Throwable tr);

    /**
     * Logs a warning message with a throwable.
     *
     * @param tag     The tag name of the log.
     * @param message The message of the log.
     * @param tr      {@link Throwable} to be logged.
     */
    void logWarnWithThrowable(@Nullable String tag, @NonNull String message, @NonNull Throwable tr);

    /**
     * Pass in additional data to this method in order to complement your report.
     *
     * @param metaData The collected metaData so far.
     * @return A logger to chain calls on.
     */
    @NonNull
    SentryLogger withExtras(@NonNull ExtrasBuilder metaData);
}
