/*
 * Answers game status header queries from the live configuration, the injected brand and the
 * immersive eligibility check. League lookup follows the configuration stream and hands its
 * outcome to mapToDataState. The immersive flag is read for the brand given at construction.
 * Playability merges the eligibility step with the two stream publishers into one Boolean stream.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImmersiveFeatureEligibilityUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher
import java.util.NoSuchElementException

/**
 * Koin's Single annotation makes one shared instance per container, and the class holds no
 * per-call state.
 */
@Instrumented
@Single
internal class GameStatusHeaderUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand,
    private val immersiveFeatureEligibilityUseCase: ImmersiveFeatureEligibilityUseCase
) :
    GameStatusHeaderUseCase {
    /**
     * switchMap drops the lookup for an earlier configuration whenever a new one arrives, so a
     * league missing from the latest configuration reaches mapToDataState as an error even if an
     * older configuration had it.
     */
    override fun getLeague(leagueDatacrunchId: String): Publisher<DataState<TeamEntity.League, Throwable>> =
        configurationUseCase.configuration.switchMap { getLeaguePublisher(leagueDatacrunchId, it) }.mapToDataState()

    override fun isImmersive(gameStatusEvent: GameStatusEvent): Boolean = gameStatusEvent.isImmersive[brand]

    /**
     * A signed-out user sees the content locked; a signed-in one whose device is not yet known as capable still can
     * (the eligibility step asks). A multiview stream counts only while it is not blacked out.
     */
    override fun canPlayImmersiveContent(
        timeSliceStream: Publisher<EventVideoInfo>,
        multiViewStream: Publisher<EventVideoInfo>
    ): Publisher<Boolean> =
        immersiveFeatureEligibilityUseCase.validateImmersiveEligibility()
            .safeCombine(timeSliceStream, multiViewStream)
            .map { (nextStep, timeSlice, multiView) ->
                nextStep != ImmersiveFeatureEligibilityUseCase.ImmersiveEligibilityNextStep.NOT_AUTHENTICATED &&
                    (timeSlice is EventVideoInfo.Value ||
                        multiView is EventVideoInfo.Value && multiView.availability != EventVideoInfo.VideoAvailability.UNAVAILABLE)
            }

    companion object {
        /**
         * The helper uses no instance state, so it sits in the companion. A found league becomes a
         * one-value publisher, and an unknown id becomes an error carrying a
         * NoSuchElementException with no message.
         */
        private fun getLeaguePublisher(leagueDatacrunchId: String, configuration: Configuration): Publisher<TeamEntity.League> {
            return configuration.getLeagueByDatacrunchId(leagueDatacrunchId)?.let { Publishers.just(it) }
                ?: Publishers.error(NoSuchElementException())
        }
    }
}
