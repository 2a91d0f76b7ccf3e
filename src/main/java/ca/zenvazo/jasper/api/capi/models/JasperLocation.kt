package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.LocationEncryptionUtils
import kotlin.time.Clock
import kotlinx.serialization.Serializable

/**
 * The device's position, which the content API reads, encrypted, to apply regional rights.
 */
@Serializable
data class JasperLocation(
    val latitude: Double,
    val longitude: Double,
) {
    /** This position as the content API's "gl" parameter, stamped with the current time. */
    val encryptedLocation: String
        get() = LocationEncryptionUtils.getEncryptedLocation(this, Clock.System.now())
}
