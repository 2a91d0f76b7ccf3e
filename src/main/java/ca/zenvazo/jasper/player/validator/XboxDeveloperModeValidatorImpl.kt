/*
 * Checks the debug-mode setting against the backend configuration, but only when the platform
 * reports Xbox developer mode. If the setting is wrong for that backend, it reports a player error
 * that cannot be retried. validate turns the debug-mode publisher into a promise tied to the
 * cancellable manager, and checkDeveloperMode then applies the rule for that backend type. Nothing
 * is reported if the promise fails or is cancelled, because only onSuccess is handled.
 */
package ca.zenvazo.jasper.player.validator

import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class XboxDeveloperModeValidatorImpl(
    private val platformInformation: JasperPlatformInformation,
    private val backendConfiguration: JasperBackendConfiguration,
    private val debugModeEnabled: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : XboxDeveloperModeValidator {
    private fun buildError(errorType: JasperPlayerErrorType): JasperPlayerError {
        return JasperPlayerError(
            type = errorType,
            canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
        )
    }

    private fun checkDeveloperMode(
        onError: (JasperPlayerError) -> Unit,
        debugModeEnabled: Boolean
    ) {
        // CAPI needs debug mode on. Flexmon needs both debug mode and the STAGING environment, so
        // a STAGING configuration with debug off still fails. CapiWithFlexmonSecurity is never
        // rejected.
        when (backendConfiguration) {
            is JasperBackendConfiguration.CAPI -> {
                if (!debugModeEnabled) {
                    onError(buildError(JasperPlayerErrorType.XBOX_CAPI_REQUIRES_DEBUG_MODE))
                }
            }

            is JasperBackendConfiguration.Flexmon -> {
                if (backendConfiguration.brandConfigurationEnvironment != JasperBrandConfigurationEnvironment.STAGING || !debugModeEnabled) {
                    onError(buildError(JasperPlayerErrorType.XBOX_FLEXMON_DEV_MODE_REQUIRES_DEBUG_AND_STAGING))
                }
            }

            is JasperBackendConfiguration.CapiWithFlexmonSecurity -> Unit
        }
    }

    override fun validate(onError: (JasperPlayerError) -> Unit) {
        // A null or false flag skips the check entirely, so onError is never called and the
        // publisher is never read.
        if (platformInformation.isXboxDeveloperMode == true) {
            Promise.from(debugModeEnabled, cancellableManager).onSuccess { debugModeEnabled ->
                checkDeveloperMode(onError, debugModeEnabled)
            }
        }
    }
}
