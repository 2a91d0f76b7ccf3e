/*
 * Exposes the video player repository's operations as a use case.
 */
package com.evtara.media.sdk.usecase.player

import com.evtara.media.sdk.repository.VideoPlayerRepository

interface VideoPlayerPreferencesUseCase : VideoPlayerRepository
