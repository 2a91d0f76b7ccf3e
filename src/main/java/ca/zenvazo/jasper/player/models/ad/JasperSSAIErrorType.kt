package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * An enumeration to classify the type of error that occurred during SSAI.
 */
@JasperInternalAPI
@Instrumented
enum class JasperSSAIErrorType {
    /** A server error. */
    SERVER,
    /** The ad list was empty. */
    EMPTY_AD_LIST
}
