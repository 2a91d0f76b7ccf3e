/*
 * Picks the highlight button variant for the scoreboard, either from the configuration or, when
 * Optimizely is enabled there, from the scoreboard highlight A/B test. Two flows read from the
 * configuration publisher are combined, and flatMapLatest switches to the A/B test flow or to a
 * one-value flow each time either input emits.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
class HighlightButtonVariantUseCaseImpl(
    configurationUseCase: ConfigurationUseCase,
    optimizelyUseCase: OptimizelyUseCase
) : HighlightButtonVariantUseCase {
    /**
     * The configuration publisher is collected separately for each derived flow, and combine emits
     * only after both have emitted at least once.
     */
    private val variantFlow = configurationUseCase
        .configuration
        .asFlow()
        .map { it.scoreboard.highlightVariant }
    private val optimizelyEnabledFlow = configurationUseCase
        .configuration
        .asFlow()
        .map { it.analytics?.optimizely?.enabled ?: false }
    private val abTestFlow = optimizelyUseCase.activateScoreboardHighlightABTest()

    // When Optimizely is enabled the A/B test decides the variant, otherwise the configured one is used
    private val highlightFlow: Flow<ScoreboardConfiguration.HighlightButtonVariant> = combine(
        optimizelyEnabledFlow,
        variantFlow
    ) { isEnabled, variant -> isEnabled to variant }
        .flatMapLatest { (optimizelyEnabled, variant) ->
            if (optimizelyEnabled) {
                // flatMapLatest cancels the previously selected inner flow whenever a new
                // configuration pair arrives, so this flow is collected again after each change.
                abTestFlow
            } else {
                flowOf(variant)
            }
        }

    /**
     * Every collector of this property starts its own collection of the configuration and A/B test
     * sources.
     */
    override val flow get() = highlightFlow
}
