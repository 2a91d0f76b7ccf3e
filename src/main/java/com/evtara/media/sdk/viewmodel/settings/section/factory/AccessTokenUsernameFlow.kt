/*
 * Turns each upstream token into one username emission: the access token's username for a
 * Token.Value whose access token info is not a BDU user, otherwise null.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccessTokenUsernameFlow(private val upstream: Flow<Token>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect { token ->
            val username = (token as? Token.Value)
                ?.takeUnless {
                    it.accessTokenInfo.isBduUser()
                }
                ?.accessTokenInfo
                ?.username
            // Null is still emitted, so collectors see the username clear once the token stops
            // qualifying.
            collector.emit(username)
        }
    }
}
