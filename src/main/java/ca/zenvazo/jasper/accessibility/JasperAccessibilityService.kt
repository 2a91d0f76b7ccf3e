package ca.zenvazo.jasper.accessibility

import org.reactivestreams.Publisher

/**
 * Defines features to observe and track accessibility service active status
 *
 */
interface JasperAccessibilityService {
    /**
     * An instance of `JasperAccessibilityService` that informs the Jasper Player
     * that the current `JasperAccessibilityService` doesn't wish to be informed
     * about accessibility service active status
     */
    companion object {
        /**
         * Shared default whose stream emits only false, so callers that don't track accessibility
         * still get a working publisher.
         */
        internal val none: NoJasperAccessibilityService = NoJasperAccessibilityService()
    }

    /**
     * Provides a reactive stream indicating whether an accessibility service
     * is running
     */
    fun isAccessibilityActive(): Publisher<Boolean>
}
