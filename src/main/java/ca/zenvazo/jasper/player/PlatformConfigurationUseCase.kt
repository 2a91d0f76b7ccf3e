/*
 * Exposes a single read-only versionName string for implementers to supply.
 */
package ca.zenvazo.jasper.player

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlatformConfigurationUseCase {
    val versionName: String
}
