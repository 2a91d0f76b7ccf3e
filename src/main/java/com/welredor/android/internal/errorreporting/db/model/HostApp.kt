package com.welredor.android.internal.errorreporting.db.model

import com.squareup.moshi.JsonClass

/**
 * The app the SDK runs in.
 */
@JsonClass(generateAdapter = true)
data class HostApp(
    val appId: String?,
    val appVersion: String?,
)
