@file:JvmName("JasperBrandConfigurationValidatorImplKt")

package ca.zenvazo.jasper.api.config.validation.impl

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.origin

// A relative or malformed string gets resolved against the default origin, so such a result is not a valid URL.
internal fun String?.isNullOrValidUrl() = this == null || try { !Url(this).toString().startsWith(URLBuilder.origin) } catch (@Suppress("SwallowedException") e: Throwable) { false }
