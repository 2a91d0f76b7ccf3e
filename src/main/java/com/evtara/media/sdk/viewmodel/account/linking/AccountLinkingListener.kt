/*
 * Navigation callbacks for the account linking flow; each provider-related screen takes a
 * serialized string, and navigateBack reports success with an optional token.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.um.model.Token

interface AccountLinkingListener {
    fun navigateToWebUrl(url: String)
    fun navigateToBduProviders(serializedData: String)
    fun navigateToDtcLogin(serializedData: String)
    fun navigateToPlanSelection(serializedData: String)
    /**
     * The token defaults to null, so a caller can report an outcome without passing one.
     */
    fun navigateBack(linkingSuccess: Boolean, token: Token.Value? = null)
}
