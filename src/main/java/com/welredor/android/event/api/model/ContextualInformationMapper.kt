package com.welredor.android.event.api.model

import javax.inject.Inject

internal class ContextualInformationMapper @Inject constructor() {
    /**
     * Cohorts and activations are kept only when they may be published.
     */
    fun map(state: ContextualState, publishCohorts: Boolean): ContextualInformation =
        ContextualInformation(
            cohorts = state.cohorts.takeIf { publishCohorts },
            activations = state.activations.takeIf { publishCohorts },
            contextualData = state.contextualData,
        )
}
