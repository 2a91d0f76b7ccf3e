/*
 * Contract for something that can end the linking flow or accept a received token.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.um.model.Token

interface AccountLinkingFlowAware {
    fun finishFlow()
    fun tokenReceived(token: Token.Value)
}
