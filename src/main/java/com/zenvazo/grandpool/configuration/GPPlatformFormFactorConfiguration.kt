package com.zenvazo.grandpool.configuration

import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform
import kotlinx.serialization.Serializable

/**
 * A value per platform and form factor, e.g. {"android": {"PHONE": ..., "TABLET": ...}}.
 */
@Serializable
data class GPPlatformFormFactorConfiguration<T>(
    val android: Map<GPFormFactor, T> = emptyMap(),
    val ios: Map<GPFormFactor, T> = emptyMap(),
) {
    operator fun get(platformFormFactor: Pair<GPPlatform, GPFormFactor>): T? =
        when (platformFormFactor.first) {
            GPPlatform.ANDROID -> android
            GPPlatform.IOS -> ios
        }[platformFormFactor.second]
}
