/*
 * Reports whether the manage-favourites onboarding should still be shown, using a completion flag
 * kept in the user preferences repository.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class ManageFavouritesOnboardingUseCaseImpl(
    private val userPreferencesRepository: UserPreferencesRepository
) : ManageFavouritesOnboardingUseCase {

    override fun setManageFavouritesOnboardingCompleted() {
        userPreferencesRepository.setManageFavouritesOnboardingCompleted()
    }

    override fun shouldDisplayManageFavouritesOnboarding(): Flow<Boolean> {
        // Inverts the stored flag, so the flow emits true until the completed flag is set and
        // false afterward.
        return userPreferencesRepository.manageFavouritesOnboardingCompleted.map { !it }
    }
}
