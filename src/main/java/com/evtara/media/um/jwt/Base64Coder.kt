/*
 * Static wrappers that pass strings and byte arrays straight to Ktor's Base64 helpers; the JWT
 * parser decodes token parts through the decode method.
 */
package com.evtara.media.um.jwt

import io.ktor.util.decodeBase64Bytes
import io.ktor.util.decodeBase64String
import io.ktor.util.encodeBase64

/**
 * Base64 decoder and encoder.
 */
internal class Base64Coder {
    companion object {
        fun encode(value: String): String {
            return value.encodeBase64()
        }

        fun encode(value: ByteArray): String {
            return value.encodeBase64()
        }

        fun decode(value: String): String {
            return value.decodeBase64String()
        }

        fun decodeToBytes(value: String): ByteArray {
            return value.decodeBase64Bytes()
        }
    }
}
