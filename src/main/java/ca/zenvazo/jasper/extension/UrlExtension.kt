/*
 * Accepts a URL string only when it is non-blank, ktor can parse it and its host is not localhost.
 */
package ca.zenvazo.jasper.extension

import io.ktor.http.Url

internal fun Url.Companion.isValid(urlString: String): Boolean {
    return if (urlString.isBlank()) false else {
        try {
            Url(urlString).host != "localhost"
        } catch (e: Throwable) {
            false
        }
    }
}
