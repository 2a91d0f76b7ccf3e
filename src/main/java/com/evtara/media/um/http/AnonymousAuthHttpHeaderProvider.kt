/*
 * Supplies a Basic Authorization header built only from the configured brand and platform, with no
 * per-user credential.
 */
package com.evtara.media.um.http

import com.evtara.media.um.jwt.Base64Coder
import com.evtara.media.um.repository.ConfigurationRepository
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

class AnonymousAuthHttpHeaderProvider(private val configurationRepository: ConfigurationRepository) : HttpHeaderProvider {
    override fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>> {
        // The configuration is read on each call rather than kept from construction.
        val configuration = configurationRepository.configuration
        val brandCode = configuration.brand.code
        val deviceType = configuration.platform.platformName.lowercase()
        // The credential has the form brandCode-platform:default with the platform name
        // lowercased, so brand code "abc" on platform "IOS" gives "abc-ios:default" before
        // Base64Coder encodes it.
        val authorization = Base64Coder.encode("$brandCode-$deviceType:default")
        return Publishers.just(mapOf("Authorization" to "Basic $authorization"))
    }

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {
    }
}
