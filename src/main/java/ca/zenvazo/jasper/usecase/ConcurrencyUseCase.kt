/*
 * Sends a session end for content with an optional location, resolving a Unit promise.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.streams.reactive.promise.Promise

interface ConcurrencyUseCase {
    fun sendSessionEnd(contentMetadata: JasperContentMetadata, location: JasperLocation?): Promise<Unit>
}
