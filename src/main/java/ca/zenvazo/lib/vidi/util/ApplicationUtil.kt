package ca.zenvazo.lib.vidi.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

object ApplicationUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The application's manifest meta-data, or null when the package has none or can't be read.
     */
    @JvmStatic
    fun getMetadata(context: Context): Bundle? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * Reads a file of the app's assets whole, as UTF-8 text.
     */
    @JvmStatic
    fun getAsset(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    @JvmStatic
    fun isActivityRunning(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * Tablets are devices whose smallest width is at least 600dp.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
