package com.evtara.media.utils.resource

import androidx.annotation.RawRes
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Provider to tell where to load Lottie animations from.
 *
 * By default, there are no implementations so only URLs will be loaded.
 *
 * Implement this to define a customized resource provider.
 */
@Instrumented
public interface LottieAnimationResourceProvider {
    /** Returns the raw res that used for the provided [resource] or `null` if there isn't one. */
    @RawRes public fun rawResForResource(resource: LottieAnimationResource): Int?

    /** Returns the raw res that used for the provided [resource], throwing if there isn't one. */
    public fun requireRawResForResource(resource: LottieAnimationResource): Int {
        // Throws IllegalArgumentException when rawResForResource returns null. The message
        // includes the resource's toString.
        return requireNotNull(
            rawResForResource(resource)
        ) { "Unsupported image resource: $resource" }
    }
}
