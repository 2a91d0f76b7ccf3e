/*
 * Turns each token into the username to show, or null, and forwards it downstream.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Token> {
    override suspend fun emit(value: Token) {
        // BDU users get no username
        val result = (value as? Token.Value)
            ?.takeIf { !it.accessTokenInfo.isBduUser }
            ?.accessTokenInfo?.username
        collector.emit(result)
    }
}
