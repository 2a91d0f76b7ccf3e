package com.evtara.media.utils.resource

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Marker for a Lottie animation resource that a [LottieAnimationResourceProvider] resolves.
 */
@Instrumented
public interface LottieAnimationResource
