/*
 * Resolves which scoreboard highlight button variant applies. It uses either the A/B experiment
 * results supplied by the repository or the loaded configuration. The activation stream turns the
 * repository's variation keys into variants. The key lookup asks the repository only when the
 * optimizely analytics section of the current configuration is enabled, and otherwise rebuilds the
 * key from the configured variant. Event tracking is passed straight to the repository.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.repository.OptimizelyRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.shared
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class OptimizelyUseCaseImpl(
    private val optimizelyRepository: OptimizelyRepository,
    private val configurationUseCase: ConfigurationUseCase,
) : OptimizelyUseCase {
    private companion object {
        /**
         * Experiment key passed to the repository both when activating the test and when fetching
         * its variation.
         */
        const val SCOREBOARD_HIGHLIGHT_EXPERIMENT_KEY = "scoreboard_highlight"
    }

    /**
     * Returns a flow shared lazily with a replay of one, so a late collector gets the latest
     * variant; each call builds its own shared flow in a new scope.
     */
    override fun activateScoreboardHighlightABTest(): Flow<ScoreboardConfiguration.HighlightButtonVariant> {
        return optimizelyRepository.activateABTest(SCOREBOARD_HIGHLIGHT_EXPERIMENT_KEY)
            .asFlow()
            .map {
                // Any key outside the three known ones, for example "scoreboard_highlight_d",
                // falls back to ORIGINAL.
                when (it.key) {
                    "scoreboard_highlight_a" -> ScoreboardConfiguration.HighlightButtonVariant.A
                    "scoreboard_highlight_b" -> ScoreboardConfiguration.HighlightButtonVariant.B
                    "scoreboard_highlight_c" -> ScoreboardConfiguration.HighlightButtonVariant.C
                    else -> ScoreboardConfiguration.HighlightButtonVariant.ORIGINAL
                }
            }
            .onStart {
                // Collectors get ORIGINAL before the repository answers, so there is a variant to
                // show from the start.
                emit(ScoreboardConfiguration.HighlightButtonVariant.ORIGINAL)
            }
            .catch {
                // A failing repository stream ends with ORIGINAL instead of propagating the error;
                // variants already emitted stay delivered.
                emit(ScoreboardConfiguration.HighlightButtonVariant.ORIGINAL)
            }
            .shareIn(CoroutineScope(Dispatchers.Default + SupervisorJob()), SharingStarted.Lazily, 1)
    }

    override fun getScoreboardHighlightABTestVariationKey(): Publisher<String> {
        // A null configuration, a missing analytics or optimizely section, or a disabled flag all
        // lead to the local fallback below.
        configurationUseCase.currentConfiguration?.analytics?.optimizely?.let {
            if (it.enabled) {
                return optimizelyRepository.getABVariation(SCOREBOARD_HIGHLIGHT_EXPERIMENT_KEY).shared()
            }
        }

        // Optimizely disabled: derive the variation key from the configured variant
        return when (configurationUseCase.currentConfiguration?.scoreboard?.highlightVariant) {
            // With no configuration, no scoreboard section, or any variant other than A, B or C,
            // the key is scoreboard_highlight_default; the result is wrapped with just into a
            // publisher.
            ScoreboardConfiguration.HighlightButtonVariant.A -> "scoreboard_highlight_a"
            ScoreboardConfiguration.HighlightButtonVariant.B -> "scoreboard_highlight_b"
            ScoreboardConfiguration.HighlightButtonVariant.C -> "scoreboard_highlight_c"
            else -> "scoreboard_highlight_default"
        }.let { just(it) }
    }

    /**
     * Forwards the name unchanged, without checking whether optimizely is enabled in the
     * configuration.
     */
    override fun trackEvent(eventName: String) {
        optimizelyRepository.trackSpecificEvent(eventName)
    }
}
