package com.evtara.media.um.configuration

import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

/**
 * The remote configuration sections that the user-management screens read: NotSet until the host
 * hands one in, each section null when the host's configuration lacks it.
 */
sealed class UmRemoteConfiguration {
    object NotSet : UmRemoteConfiguration()

    data class Value(
        val webViewUrls: UmWebViewUrlConfiguration?,
        val createAccountConfiguration: UmCreateAccountConfiguration?,
        val legalFooter: UmLegalFooterConfiguration?,
    ) : UmRemoteConfiguration()
}

/**
 * Maps each configuration to [transform] of its value, or of null while it is NotSet.
 */
fun <T> Publisher<UmRemoteConfiguration>.mapConfigurationValue(
    transform: (UmRemoteConfiguration.Value?) -> T
): Publisher<T> = map { transform(it as? UmRemoteConfiguration.Value) }
