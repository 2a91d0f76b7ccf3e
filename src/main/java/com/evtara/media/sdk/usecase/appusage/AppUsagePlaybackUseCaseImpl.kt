/*
 * Maps each player state onto one of the playback repository's state calls: buffering, error,
 * playing or ending. Loading and preparing states count as buffering, and ad and pause states
 * count as playing. A content switch records an ending and then a new buffering phase. The
 * duration is used only on transitions that end content.
 */
package com.evtara.media.sdk.usecase.appusage

import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.sdk.repository.AppUsagePlaybackRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class AppUsagePlaybackUseCaseImpl(
    private val appUsagePlaybackRepository: AppUsagePlaybackRepository
) : AppUsagePlaybackUseCase {
    override fun onStateChanged(state: JasperPlayerState, durationInSeconds: Float?) {
        when (state) {
            JasperPlayerState.LOADING_PLAYBACK_REQUEST,
            JasperPlayerState.CREATED,
            JasperPlayerState.BUFFERING,
            JasperPlayerState.BUFFERING_AD,
            JasperPlayerState.READY_TO_PLAY -> appUsagePlaybackRepository.contentBufferingState()

            // Blackout is reported the same way as a playback error.
            JasperPlayerState.ERROR, JasperPlayerState.BLACKOUT -> {
                appUsagePlaybackRepository.contentErrorState()
            }

            // Ads and pauses all go to the playing call; the flag is true only for PLAYING, so
            // PLAYING_AD, PAUSED and PAUSED_AD pass false.
            JasperPlayerState.PLAYING,
            JasperPlayerState.PLAYING_AD,
            JasperPlayerState.PAUSED,
            JasperPlayerState.PAUSED_AD -> appUsagePlaybackRepository.contentPlayingState(
                state == JasperPlayerState.PLAYING
            )

            JasperPlayerState.SWITCHING_CONTENT -> {
                // The ending call comes first so it applies to the item being left, and the
                // buffering call then starts the next one.
                appUsagePlaybackRepository.contentEndingState(durationInSeconds)
                appUsagePlaybackRepository.contentBufferingState()
            }

            JasperPlayerState.DESTROYED,
            JasperPlayerState.ENDED -> {
                // durationInSeconds may be null and is forwarded unchanged.
                appUsagePlaybackRepository.contentEndingState(durationInSeconds)
            }

            // NOT_SET and IDLE make no repository call.
            JasperPlayerState.NOT_SET,
            JasperPlayerState.IDLE -> {
                // Do nothing, we are just waiting for something to happen.
            }
        }
    }
}
