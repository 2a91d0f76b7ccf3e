/*
 * Reads the device's ANDROID_ID through an Android Context and carries a version number for
 * analytics.
 */
package com.evtara.media.sdk.helper.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class AnalyticsDeviceInfo(
    context: Any,
    val versionNumber: String
) {
    /**
     * A ClassCastException is thrown here if the argument is not a Context.
     */
    private val context: Context = context as Context

    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
}
