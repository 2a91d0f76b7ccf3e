/*
 * Exposes the scoreboard A/B test variation key as a publisher, fetched from the use case on the
 * first read of variationKey and reused on every later read.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TabbingSectionViewModelController(private val optimizelyUseCase: OptimizelyUseCase) :
    BaseSharedViewModelController<BaseNavigationDelegate>() {

    private val scoreboardVariationKeyPublisher by lazy {
        optimizelyUseCase.getScoreboardHighlightABTestVariationKey()
    }

    val variationKey: Publisher<String>
        get() = scoreboardVariationKeyPublisher
}
