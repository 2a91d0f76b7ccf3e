/*
 * Lists the possible results of checking a manifest's WebVTT subtitles, including not required and
 * unknown.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
enum class JasperManifestWebVTTValidationState {
    VALID,
    INVALID,
    NOT_REQUIRED,
    UNKNOWN
}
