package ca.zenvazo.jasper.api.config.validation.impl

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.origin

import kotlin.text.startsWith

/**
 * Null means the field is absent, which is allowed.
 */
internal fun String?.isNullOrValidUrl(): Boolean {
    if (this == null) {
        return true
    }

    // A string that is not an absolute URL gets resolved against the default origin
    return try {
        !Url(this).toString().startsWith(URLBuilder.origin)
    } catch (e: Throwable) {
        // Any parse failure means invalid instead of propagating.
        false
    }
}
