/*
 * Result of an account linking step: the linked token, its entitlements, and the kind of change
 * made.
 */
package com.evtara.media.sdk.viewmodel.account.linking

import com.evtara.media.um.model.Token
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization can only generate this serializer if Token.Value is serializable as well.
 */
@Serializable
data class AccountLinkingNavigationData(
    val linkedToken: Token.Value,
    val entitlements: List<String>,
    val type: Type
) {

    enum class Type {
        LINK, CHANGE_LINK, REPLACE_TOKEN, TRANSFER_BDU_ACCOUNT, NOOP, REFRESH
    }
}
