/*
 * The onboarding query always gives false, and marking it completed does nothing, so that answer
 * never changes.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.utils.extensions.stateFlowOf
import kotlinx.coroutines.flow.Flow

internal class ManageFavouritesOnboardingUseCasePreview : ManageFavouritesOnboardingUseCase {

    override fun shouldDisplayManageFavouritesOnboarding(): Flow<Boolean> {
        return stateFlowOf(false)
    }
    override fun setManageFavouritesOnboardingCompleted() {
    }

}
