/*
 * Reports the end of a playback session to the concurrency service. It passes content ids and the
 * destination from the metadata, the platform id, and the encrypted location when a location is
 * given; with no location, null is sent.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.usecase.ConcurrencyUseCase
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ConcurrencyUseCaseImpl(private val concurrencyDataAdapter: ConcurrencyDataAdapter, private val platformInformation: JasperPlatformInformation) : ConcurrencyUseCase {
    override fun sendSessionEnd(contentMetadata: JasperContentMetadata, location: JasperLocation?): Promise<Unit> {
        // The adapter's result is wrapped and replaced with Unit, so callers learn only whether
        // the call completed. Errors are not handled here.
        return Promise.from(
            concurrencyDataAdapter.sendSessionEnd(
                contentId = contentMetadata.contentId,
                contentPackageId = contentMetadata.contentPackageId,
                platformId = platformInformation.platformId,
                destinationId = contentMetadata.destinationId,
                encryptedLocation = location?.encryptedLocation
            )
        ).onSuccessReturn {
            Promise.resolve(Unit)
        }
    }
}
