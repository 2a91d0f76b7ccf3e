/*
 * Manages the favourites onboarding: a Flow reports whether to show it, and one call marks it
 * completed.
 */
package com.evtara.media.sdk.usecase

import kotlinx.coroutines.flow.Flow

interface ManageFavouritesOnboardingUseCase {
    fun shouldDisplayManageFavouritesOnboarding(): Flow<Boolean>
    fun setManageFavouritesOnboardingCompleted()
}
