package com.evtara.media.utils.resource

import com.newrelic.agent.android.instrumentation.Instrumented

/** Default implementation of [LottieAnimationResourceProvider] with no custom overrides. */
@Instrumented
public class DefaultLottieAnimationResourceProvider : LottieAnimationResourceProvider {
    /**
     * Always null, so requireRawResForResource throws for every resource.
     */
    override fun rawResForResource(resource: LottieAnimationResource): Int? = null
}
