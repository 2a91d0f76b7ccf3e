package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents the various types of ad insertion technologies.
 *
 * This enum is used to differentiate between Client-Side Ad Insertion (CSAI)
 * and Server-Side Ad Insertion (SSAI).
 */
@JasperInternalAPI
@Instrumented
enum class JasperAdInsertionType {
    /** Ads inserted on the client device. */
    CSAI,
    /** Ads inserted into the stream by the server. */
    SSAI
}
