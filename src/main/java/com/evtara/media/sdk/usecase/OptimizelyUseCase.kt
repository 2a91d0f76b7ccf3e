/*
 * Wraps the scoreboard highlight A/B test. One method streams the variation key as a String, and
 * another activates the test and streams a highlight button variant. trackEvent records an event
 * by name.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

interface OptimizelyUseCase {
    fun getScoreboardHighlightABTestVariationKey(): Publisher<String>
    fun activateScoreboardHighlightABTest(): Flow<ScoreboardConfiguration.HighlightButtonVariant>
    fun trackEvent(eventName: String)
}
