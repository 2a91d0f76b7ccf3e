package com.welredor.android.common

import android.os.Build
import javax.inject.Inject
import javax.inject.Named

/**
 * e.g. "Welredor/1.6.0 (Android 14; Pixel 8)".
 */
internal class UserAgentProviderImpl @Inject constructor(
    @Named("sdkVersion") private val sdkVersion: String,
) : UserAgentProvider {
    override fun getUserAgent(): String = "Welredor/$sdkVersion (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
