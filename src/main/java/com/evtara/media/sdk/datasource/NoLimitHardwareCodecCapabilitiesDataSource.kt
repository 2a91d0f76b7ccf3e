package com.evtara.media.sdk.datasource

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Stateless singleton, so one shared instance serves every caller.
 */
@Instrumented
object NoLimitHardwareCodecCapabilitiesDataSource : HardwareCodecCapabilitiesDataSource {
    /**
     * Ignores both arguments and always returns -1, whatever the mime type or secure flag.
     */
    override fun getConcurrentInstanceLimit(mimeType: String, isSecure: Boolean) = -1
}
