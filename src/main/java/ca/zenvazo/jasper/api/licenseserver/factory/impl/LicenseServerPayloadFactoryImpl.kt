/*
 * Builds the JSON body for the license-server authorization call. It wraps the incoming base64
 * payload with a playback context built from manifest metadata, the current access token, the
 * location, and an optional bypass list. Owner name and device id are added only for offline
 * downloads. The result is encoded with the default Json instance.
 */
package ca.zenvazo.jasper.api.licenseserver.factory.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.licenseserver.factory.JasperLicenseServerPayloadFactory
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPayload
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackContext
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Instrumented
internal class LicenseServerPayloadFactoryImpl(
    private val authTokenHandler: AuthTokenHandler
) : JasperLicenseServerPayloadFactory {

    /**
     * This getter runs on each access, so it reflects the configuration flag at payload time. When
     * the flag is set it yields a one-entry list, otherwise null.
     */
    private val bypassList: List<String>?
        get() {
            return if (JasperConfiguration.bypassLicenseServerAuthentication) {
                listOf("jasper-sampleplayer")
            } else {
                null
            }
        }

    override fun createPayload(
        base64Payload: String?,
        manifestMetadata: JasperManifestMetadata,
        contentMetadata: JasperContentMetadata,
        encryptedLocation: String?,
        forOfflineDownload: Boolean
    ): String {
        val ownerName: String?
        val playerId: String?

        if (forOfflineDownload) {
            ownerName = contentMetadata.ownerName
            playerId = JasperConfiguration.deviceId
        } else {
            ownerName = null
            playerId = null
        }

        // The ids are parsed as integers, so "123" becomes 123, while "abc" or "" gives null and
        // throws IllegalArgumentException. A null destinationId also throws. Arguments are
        // evaluated in order, so a bad contentId is reported before the other checks. A null
        // encryptedLocation is sent as "0".
        val payload = LicenseServerPayload(
            base64Payload,
            LicenseServerPlaybackContext(
                contentId = manifestMetadata.contentId.toIntOrNull()
                    ?: throw IllegalArgumentException("contentId is required"),
                packageId = manifestMetadata.contentPackageId.toIntOrNull()
                    ?: throw IllegalArgumentException("contentPackageId is required"),
                opco = manifestMetadata.platformInformation.platformId,
                destinationId = manifestMetadata.destinationId
                    ?: throw IllegalArgumentException("destinationId is required"),
                token = authTokenHandler.authTokenDataState.currentValue().accessToken,
                location = encryptedLocation ?: "0",
                ownerName = ownerName,
                playerId = playerId,
                bypassOpco = bypassList
            )
        )

        // This uses the default Json instance, not HttpConfiguration.json.
        return Json.encodeToString(payload)
    }
}
