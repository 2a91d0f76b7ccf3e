/*
 * Reports how many concurrent codec instances a device allows for each MIME type and secure mode.
 */
package com.evtara.media.sdk.datasource

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface HardwareCodecCapabilitiesDataSource {

    fun getConcurrentInstanceLimit(mimeType: String, isSecure: Boolean): Int

    @Instrumented
    companion object {
        const val NO_LIMIT = -1
    }
}
