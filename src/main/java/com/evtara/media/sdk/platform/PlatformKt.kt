/*
 * Maps each Platform onto the ConfigOverridePlatform constant of the same name. The exhaustive
 * when rejects any unmapped constant at compile time.
 */
@file:JvmName("PlatformKt")

package com.evtara.media.sdk.platform

import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform

public fun Platform.toConfigOverridePlatform(): ConfigOverridePlatform {
    return when (this) {
        Platform.ANDROID -> ConfigOverridePlatform.ANDROID
        Platform.IOS -> ConfigOverridePlatform.IOS
    }
}
