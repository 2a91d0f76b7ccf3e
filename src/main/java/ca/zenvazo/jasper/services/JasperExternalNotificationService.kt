/*
 * Contract that sends a message plus optional attachments, which default to none, and returns a
 * Promise of Unit for completion.
 */
package ca.zenvazo.jasper.services

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperExternalNotificationService {
    fun send(
        message: String,
        attachments: List<JasperExternalNotificationAttachment> = emptyList()
    ): Promise<Unit>
}
