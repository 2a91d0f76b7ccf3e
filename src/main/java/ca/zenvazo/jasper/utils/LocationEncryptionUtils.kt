/*
 * Builds a "latitude,longitude,seconds" text from a location and a time, encrypts it with AES-CBC
 * and PKCS7 padding, and returns the ciphertext as Base64.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import kotlin.time.Instant

object LocationEncryptionUtils {

    private val initializationVector = byteArrayOf()

    private val secretKey = byteArrayOf()

    fun getEncryptedLocation(location: JasperLocation, currentDate: Instant): String {
        // Integer division drops the sub-second part, so 12999 ms becomes 12.
        val secondsSinceEpoch = currentDate.toEpochMilliseconds() / 1000
        val data = "${location.latitude},${location.longitude},$secondsSinceEpoch".encodeToByteArray()
        val encrypted: ByteArray = CryptoUtils.AES.encryptAesCbc(data, secretKey, initializationVector, CryptoUtils.Padding.PKCS7Padding)
        return CryptoUtils.Base64.encode(encrypted)
    }
}
