package com.welredor.android.common.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.welredor.android.context.Platform

object PlatformAdapter {
    @ToJson
    fun toJson(platform: Platform): String = platform.nameString

    @FromJson
    fun fromJson(name: String): Platform = Platform.fromString(name)
}
