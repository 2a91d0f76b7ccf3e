/*
 * Stores whether league event details are visible and counts each switch to visible as a game page
 * opening.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository
import com.evtara.media.sdk.usecase.LeagueEventDetailsVisibilityUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class LeagueEventDetailsVisibilityUseCaseImpl(
    private val leagueEventDetailsVisibilityRepository: LeagueEventDetailsVisibilityRepository,
    private val appUsageRepository: AppUsageRepository
) : LeagueEventDetailsVisibilityUseCase {

    override fun setVisibility(isVisible: Boolean) {
        leagueEventDetailsVisibilityRepository.setVisibility(isVisible)
        // The counter goes up on every call with true, including repeated true calls with no false
        // in between, and only after the visibility is saved.
        if (isVisible) appUsageRepository.increaseNumberOfGamePageOpened()
    }
}
