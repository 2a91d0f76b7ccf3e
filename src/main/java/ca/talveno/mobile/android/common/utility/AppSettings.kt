package ca.talveno.mobile.android.common.utility

import android.content.Context
import android.content.res.Configuration
import ca.talveno.mobile.android.common.App

/**
 * Facts about the installed app and the device it runs on.
 */
object AppSettings {

    /** Smallest width, in dp, from which a device counts as a tablet. */
    private const val TABLET_SMALLEST_WIDTH_DP = 600

    fun isTablet(context: Context): Boolean {
        val configuration: Configuration = context.resources.configuration
        return configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP
    }

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getFriendlyVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** The installed app's version name (the running [App]'s). */
    val versionName: String get() = getFriendlyVersionName(App.instance)
}
