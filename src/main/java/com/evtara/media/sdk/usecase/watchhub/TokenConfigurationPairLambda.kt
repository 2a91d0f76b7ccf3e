/*
 * Pairs a token with a configuration, token first.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.um.model.Token

/**
 * Pairs the [Token] with the [Configuration].
 */
private class TokenConfigurationPairLambda {
    /**
     * Marked suspend but never suspends; it only builds the pair.
     */
    suspend operator fun invoke(
        token: Token,
        configuration: Configuration
    ) = Pair(token, configuration)
}
