/*
 * Lazily creates one shared UsageCollector on first request, choosing the implementation by the
 * device's API level.
 */
package io.privonor.sdk;

import android.content.Context;
import android.os.Build;

interface UsageCollector {

    void collectUsage(Context context);

    class UsageCollectorProvider {

        private static UsageCollector instance;

        static UsageCollector getInstance() {
            if (instance == null) {
                // Example: API 25 gets LegacyUsageCollector, API 26 gets ModernUsageCollector.
                instance = Build.VERSION.SDK_INT <= 25
                    ? new LegacyUsageCollector()
                    : new ModernUsageCollector();
            }
            return instance;
        }
    }
}
