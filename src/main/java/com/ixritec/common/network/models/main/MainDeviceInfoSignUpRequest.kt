/*
 * Gathers the screen size, build, telephony, debugger, app version and language details of the
 * current device as strings for a sign-up request. The constructor is private, so instances come
 * only from loadDeviceInfo. That method creates an empty object and fills its fields one by one
 * inside a single try block. If any step throws, the error is logged and the partly filled object
 * is still returned, so fields after the failing step stay null and clientVersion stays 0.
 * advertisingId is public and loadDeviceInfo never sets it, so a caller has to assign it.
 */
package com.ixritec.common.network.models.main

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Debug
import android.telephony.TelephonyManager
import android.view.WindowManager
import com.ixritec.common.gui.IxriTecApplication
import logging.Logger
import utils.getSystemLanguage

class MainDeviceInfoSignUpRequest private constructor() {

    var advertisingId: String? = null
    /**
     * Stays 0 when loading fails before the package version is read.
     */
    private var clientVersion: Int = 0
    private var height: String? = null
    private var width: String? = null
    private var glEsVersion: String? = null
    private var sdk: String? = null
    private var device: String? = null
    private var product: String? = null
    private var manufacturer: String? = null
    private var model: String? = null
    private var brand: String? = null
    private var fingerprint: String? = null
    private var board: String? = null
    private var bootloader: String? = null
    private var cpuAbi: String? = null
    private var hardware: String? = null
    private var hasGsmModule: String? = null
    private var networkOperatorName: String? = null
    private var simCountryCode: String? = null
    private var networkCountryCode: String? = null
    private var isDebuggerConnected: String? = null
    private var lang: String? = null

    private var eDetected: Boolean = false

    companion object {

        /**
         * Keeps at most the first two characters of the system language, so "en-US" becomes "en".
         * A value of two characters or fewer is returned unchanged.
         */
        private val langCode: String
            get() {
                var lang = getSystemLanguage()
                if (lang.length > 2) {
                    lang = lang.substring(0, 2)
                }

                return lang
            }

        fun loadDeviceInfo(): MainDeviceInfoSignUpRequest {
            val deviceInfo = MainDeviceInfoSignUpRequest()
            try {
                val appContext = IxriTecApplication

                val windowManager = appContext.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                // With no default display, height and width stay null while the other fields are
                // still filled.
                if (display != null) {
                    val size = Point()
                    display.getSize(size)
                    // Point.y is the height and Point.x the width, so a 1080 by 2340 size gives
                    // width "1080" and height "2340".
                    deviceInfo.height = size.y.toString()
                    deviceInfo.width = size.x.toString()
                }

                val mgr = appContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val packageManager = appContext.context.packageManager

                deviceInfo.sdk = Build.VERSION.SDK_INT.toString()

                deviceInfo.device = Build.DEVICE
                deviceInfo.product = Build.PRODUCT
                deviceInfo.manufacturer = Build.MANUFACTURER
                deviceInfo.model = Build.MODEL
                deviceInfo.brand = Build.BRAND
                deviceInfo.fingerprint = Build.FINGERPRINT
                deviceInfo.board = Build.BOARD
                deviceInfo.glEsVersion = mgr.deviceConfigurationInfo.glEsVersion
                deviceInfo.bootloader = Build.BOOTLOADER
                // Joins the primary and secondary ABI with a single space.
                deviceInfo.cpuAbi = "${Build.CPU_ABI} ${Build.CPU_ABI2}"
                deviceInfo.hardware = Build.HARDWARE


                val telephony = appContext.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Holds "true" or "false" from the telephony feature check, not from the
                // TelephonyManager, whose values are read on the next lines.
                deviceInfo.hasGsmModule = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY).toString()

                deviceInfo.networkOperatorName = telephony.networkOperatorName
                deviceInfo.simCountryCode = telephony.simCountryIso
                deviceInfo.networkCountryCode = telephony.networkCountryIso
                deviceInfo.isDebuggerConnected = Debug.isDebuggerConnected().toString()
                // getPackageInfo can throw for a missing package, and the catch below would then
                // leave lang unset because it is assigned after this line.
                deviceInfo.clientVersion = appContext.context.packageManager.getPackageInfo(appContext.context.packageName, 0).versionCode
                deviceInfo.lang = langCode
            } catch (e: Exception) {
                Logger.error(e, "error while load device info!")
            }

            return deviceInfo
        }
    }
}
