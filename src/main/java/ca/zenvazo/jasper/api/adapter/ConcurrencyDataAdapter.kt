/*
 * Declares concurrency calls. heartbeat returns nothing to wait on, while sendSessionEnd answers
 * with a Promise of a String and takes an optional destination id.
 */
package ca.zenvazo.jasper.api.adapter

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ConcurrencyDataAdapter {
    fun heartbeat(contentId: String, contentPackageId: String, destination: String)
    fun sendSessionEnd(
        contentId: String,
        contentPackageId: String,
        platformId: Int,
        destinationId: Int?,
        encryptedLocation: String?
    ): Promise<String>
}
