package ca.zenvazo.lib.vidi.util

import android.location.Location
import ca.zenvazo.jasper.api.capi.models.JasperLocation

/**
 * The device's position as the content API reads it, encrypted and stamped with the current time:
 * the player library's encryption (JasperLocation.encryptedLocation). No position gives null.
 */
class LocationEncryptionUtil {

    fun getEncryptedLocation(location: Location?): String? =
        location?.let { JasperLocation(latitude = it.latitude, longitude = it.longitude).encryptedLocation }
}
