/*
 * Holds the ids for a blackout request. Each of the two from factories copies the content id,
 * package id and encrypted location from manifest metadata or from manifest request data, and adds
 * the destination the caller passes.
 */
package ca.zenvazo.jasper.usecase.request

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.models.JasperManifestMetadata

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class BlackoutRequest(
    val contentId: String,
    val contentPackageId: String,
    val destination: String,
    val encryptedLocation: String? = null
) {
    companion object {
        fun from(manifestMetadata: JasperManifestMetadata, destination: String): BlackoutRequest =
            BlackoutRequest(
                contentId = manifestMetadata.contentId,
                contentPackageId = manifestMetadata.contentPackageId,
                destination = destination,
                encryptedLocation = manifestMetadata.encryptedLocation
            )

        /**
         * This overload has the same shape as the metadata one; it reads the three fields from
         * manifest request data instead.
         */
        fun from(manifestRequestData: ManifestRequestData, destination: String): BlackoutRequest =
            BlackoutRequest(
                contentId = manifestRequestData.contentId,
                contentPackageId = manifestRequestData.contentPackageId,
                destination = destination,
                encryptedLocation = manifestRequestData.encryptedLocation
            )
    }
}
