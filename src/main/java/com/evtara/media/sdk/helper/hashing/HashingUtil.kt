/*
 * Produces the lowercase hex SHA-256 digest of a string's UTF-8 bytes, two digits per byte, so
 * always 64 characters.
 */
package com.evtara.media.sdk.helper.hashing

import com.newrelic.agent.android.instrumentation.Instrumented

import java.security.MessageDigest

@Instrumented
object HashingUtil {
    @Throws(Exception::class)
    fun hashSHA256(stringToHash: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(stringToHash.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
