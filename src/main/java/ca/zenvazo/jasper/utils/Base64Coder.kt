/*
 * Decodes Base64 text to a string using Ktor's decodeBase64String extension.
 */
package ca.zenvazo.jasper.utils

import io.ktor.util.decodeBase64String

class Base64Coder {

    companion object {
        fun decode(value: String): String = value.decodeBase64String()
    }
}
