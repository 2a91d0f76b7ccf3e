package com.welredor.android.context

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

interface PlatformProvider {
    fun getPlatform(): Platform
}

/**
 * A device with the leanback feature is a TV.
 */
internal class PlatformProviderImpl @Inject constructor(private val context: Context) : PlatformProvider {
    override fun getPlatform(): Platform =
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) Platform.ANDROID_TV else Platform.ANDROID
}
