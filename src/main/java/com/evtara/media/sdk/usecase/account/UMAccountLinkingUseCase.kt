/*
 * Contract for account linking: given a token, the entitlements asked for and the linking kind, it
 * returns a flow of screen states.
 */
package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.um.model.Token
import kotlinx.coroutines.flow.Flow

interface UMAccountLinkingUseCase {
    fun linkAccounts(
        token: Token.Value,
        entitlements: List<String>,
        linkingType: AccountLinkingNavigationData.Type
    ): Flow<UMAccountLinkingViewData>
}
