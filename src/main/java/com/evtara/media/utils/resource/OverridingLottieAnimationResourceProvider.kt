/*
 * Asks its providers in order and answers with the first non-null raw resource, flattening nested
 * instances so lookups walk one list.
 */
package com.evtara.media.utils.resource

import com.newrelic.agent.android.instrumentation.Instrumented

/** Provider that checks in a cascading fashion through the given [LottieAnimationResourceProvider]s */
@Instrumented
public class OverridingLottieAnimationResourceProvider(
        vararg providers: LottieAnimationResourceProvider
) : LottieAnimationResourceProvider {
    /**
     * Nested instances are spliced in, so Overriding(a, Overriding(b, c)) holds [a, b, c].
     */
    private val providers: List<LottieAnimationResourceProvider> = providers.flatMap { (it as? OverridingLottieAnimationResourceProvider)?.providers?.toList() ?: listOf(it) }

    override fun rawResForResource(resource: LottieAnimationResource): Int? {
        for (provider in providers) {
            return provider.rawResForResource(resource) ?: continue
        }

        return null
    }
}
