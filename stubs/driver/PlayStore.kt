// Stand-in for the Play Store's install-referrer service, the host that the Install Referrer
// library binds to: it answers the given referrer for this install.
package driver

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object PlayStore {
    private const val PACKAGE = "com.android.vending"
    private val service = ComponentName(PACKAGE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")

    fun install(referrer: String) {
        val app = RuntimeEnvironment.getApplication()
        val packages = shadowOf(app.packageManager)
        @Suppress("DEPRECATION")
        packages.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            versionCode = 90_000_000
            longVersionCode = 90_000_000
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service)
        packages.addResolveInfoForIntent(intent, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply {
                packageName = PACKAGE
                name = service.className
                applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
            }
        })
        // Android tells a client of a lost service only when the service dies, not when it unbinds.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply {
                putString("install_referrer", referrer)
                // Both timestamps are zero here, whereas the Play Store answers the real click and
                // install-begin times.
                putLong("referrer_click_timestamp_seconds", 0)
                putLong("install_begin_timestamp_seconds", 0)
            }
        })
    }
}
