/*
 * Decides whether the device looks rooted by scanning system properties and checking for su and
 * busybox files, gated by two boolean meta-data entries in the app manifest. isRooted first asks
 * isDetectionEnabled about the first key. It then reads the meta-data again for the second key.
 * Only when both allow it does it run the property scan, then the su paths, then the busybox
 * paths, stopping at the first hit. Missing meta-data or missing keys leave detection on.
 */
package ca.talveno.mobile.android.bootstrap

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.io.File
import java.io.IOException
import java.io.InputStream

object RootDetection {
    /**
     * Get the meta-data bundle for this application. The meta-data is defined in the Android manifest.
     *
     * @param context The Android context
     * @return the located meta-data bundle
     */
    private fun getMetaData(context: Context): Bundle? {
        try {
            val appInfo: ApplicationInfo
            val pManager = context.packageManager
            val packageName = context.packageName
            // API 33 and later take the flags as ApplicationInfoFlags; older versions use the int
            // overload, deprecated from that level.
            appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pManager.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                pManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }
            return appInfo.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            // A failed lookup of the app's own package makes this return null, which both callers
            // treat as detection enabled.
            LogInstrumentation.e("RootDetection", "This should never happen.", e)
        }
        return null
    }

    private fun hasBusyboxBinary(): Boolean {
        return listOf(
            File("/system/xbin/busybox"),
            File("/system/bin/busybox"),
            File("/su/xbin/busybox"),
            File("/su/bin/busybox")
        ).any { it.exists() }
    }

    private fun hasUnsafeBuildProps(): Boolean {
        val buildProps = listOf(
            "[ro.build.type]: [userdebug]",
            "[ro.debuggable]: [1]",
            "[ro.secure]: [0]",
            "[ro.adb.secure]: [0]",
            "[persist.sys.root_access]: [2]",
            "[persist.sys.root_access]: [3]"
        )

        var ins: InputStream? = null
        return try {
            // Runs getprop, whose output lines look like [ro.secure]: [0]; a line matches when it
            // contains any listed pair as a substring.
            ins = Runtime.getRuntime().exec("getprop").inputStream
            val output: String = ins.bufferedReader().use { it.readText() }
            ins.close()
            val lines = output.split("\n")
            lines.any { line -> buildProps.any { prop -> line.contains(prop) } }
        } catch (e: IOException) {
            // A failing getprop run counts as not rooted, leaving the file checks to decide.
            false
        } finally {
            try {
                ins?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("SpellCheckingInspection") // Name of binary
    private fun hasSuBinary(): Boolean {
        return listOf(
            File("/system/app/Superuser.apk"),
            File("/su"),
            File("/data/local/su"),
            File("/data/local/bin/su"),
            File("/data/local/xbin/su"),
            File("/sbin/su"),
            File("/system/bin/su"),
            File("/system/bin/.ext/su"),
            File("/system/bin/failsafe/su"),
            File("/system/sd/xbin/su"),
            File("/system/usr/we-need-root/su"),
            File("/system/xbin/su")
        ).any { it.exists() }
    }

    private fun isDetectionEnabled(context: Context): Boolean {
        val metaData = getMetaData(context)

        // Only an explicit false entry can disable detection; without meta-data or the key the
        // result is true.
        if (metaData != null && metaData.containsKey("ca.zenvazo.lib.common.security.ROOT_DETECTION_ENABLED")) {
            return metaData.getBoolean("ca.zenvazo.lib.common.security.ROOT_DETECTION_ENABLED")
        }

        return true
    }

    fun isRooted(context: Context): Boolean {
        if (!isDetectionEnabled(context)) { return false }

        val metaData = getMetaData(context)

        // As in isDetectionEnabled, null meta-data leaves detection on. A bundle without this
        // key still runs the checks.
        if (metaData == null || metaData.getBoolean("ca.zenvazo.lib.shared.security.ROOT_DETECTION_ENABLED", true)) {
            // The getprop scan runs first, and the file checks run only when it finds nothing.
            return hasUnsafeBuildProps() || hasSuBinary() || hasBusyboxBinary()
        }

        return false
    }
}
