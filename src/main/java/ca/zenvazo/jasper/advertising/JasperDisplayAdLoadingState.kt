package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * The [JasperDisplayAdLoadingState] enum provides coverage for all potential
 * states of loading display ads.
 */
@JasperInternalAPI
enum class JasperDisplayAdLoadingState {
    /**
     * Each state is reported through JasperDisplayAdComponent.setCurrentAdLoadingState.
     */
    PENDING,
    SUCCESS,
    FAILURE
}
