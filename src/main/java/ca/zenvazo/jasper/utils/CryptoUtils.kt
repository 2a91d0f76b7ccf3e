package ca.zenvazo.jasper.utils

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The few cryptographic helpers the player needs, on the platform's own providers.
 */
object CryptoUtils {
    enum class Padding(val transformation: String) {
        // PKCS#7 on 16-byte AES blocks is what the JCA calls PKCS5Padding.
        PKCS7Padding("AES/CBC/PKCS5Padding"),
        NoPadding("AES/CBC/NoPadding")
    }

    object AES {
        fun encryptAesCbc(data: ByteArray, key: ByteArray, iv: ByteArray, padding: Padding): ByteArray =
            Cipher.getInstance(padding.transformation).run {
                init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
                doFinal(data)
            }
    }

    object Base64 {
        fun encode(data: ByteArray): String = java.util.Base64.getEncoder().encodeToString(data)
    }

    /** The SHA-256 digest of [data], or null where the platform has no SHA-256. */
    fun sha256(data: ByteArray): ByteArray? =
        runCatching { MessageDigest.getInstance("SHA-256").digest(data) }.getOrNull()
}
