/*
 * Computes lowercase hex hashes of strings, with sha256 passing the SHA-256 algorithm name to
 * hashString.
 */
package ca.zenvazo.lib.vidi.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Each digest byte becomes two hex digits, so byte -1 gives ff.
 */
@Throws(NoSuchAlgorithmException::class)
private fun String.hashString(algorithm: String) = MessageDigest.getInstance(algorithm)
    .digest(toByteArray())
    .joinToString("") {
        "%02x".format(it)
    }

@Throws(NoSuchAlgorithmException::class)
fun String.sha256() = this.hashString("SHA-256")
