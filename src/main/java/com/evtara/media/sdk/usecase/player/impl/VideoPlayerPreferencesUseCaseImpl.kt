/*
 * Provides the player preferences use case by delegating every member of VideoPlayerRepository to
 * the injected repository, adding no logic of its own.
 */
package com.evtara.media.sdk.usecase.player.impl

import com.evtara.media.sdk.repository.VideoPlayerRepository
import com.evtara.media.sdk.usecase.player.VideoPlayerPreferencesUseCase

class VideoPlayerPreferencesUseCaseImpl(
    videoPlayerRepository: VideoPlayerRepository
) : VideoPlayerPreferencesUseCase, VideoPlayerRepository by videoPlayerRepository
