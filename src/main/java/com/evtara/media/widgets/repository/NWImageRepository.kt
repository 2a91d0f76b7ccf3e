/*
 * Declares a suspend contract for downloading an image's raw bytes from a URL.
 */
package com.evtara.media.widgets.repository

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NWImageRepository {
    suspend fun fetchImageData(
        url: String
    ): ByteArray
}
