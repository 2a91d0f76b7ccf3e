package ca.zenvazo.jasper.api.licenseserver.factory

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * SDK internal interface to create the payload of the authorization call that is issued against the license server.
 */
@JasperInternalAPI
@Instrumented
interface JasperLicenseServerPayloadFactory {

    /**
     * Creates the payload to be sent to the license server.
     *
     * Any additional authentication needed by the request should also be handled here.
     *
     * @param manifestMetadata Metadata information of the manifest.
     * @param contentMetadata Metadata information of the media content.
     * @param encryptedLocation Nullable encrypted location of the playback.
     * @param forOfflineDownload Whether the payload is created for an offline download.
     */
    fun createPayload(
        base64Payload: String?,
        manifestMetadata: JasperManifestMetadata,
        contentMetadata: JasperContentMetadata,
        encryptedLocation: String? = null,
        forOfflineDownload: Boolean = false
    ): String
}
