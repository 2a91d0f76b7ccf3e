/*
 * Preview implementation that ignores all its arguments and returns a one-item flow of the view
 * data it was built with, with no Pending first.
 */
package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.um.model.Token
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class UMAccountLinkingUseCasePreview(
    private val viewData: UMAccountLinkingViewData,
) : UMAccountLinkingUseCase {
    override fun linkAccounts(
        token: Token.Value,
        entitlements: List<String>,
        linkingType: AccountLinkingNavigationData.Type
    ): Flow<UMAccountLinkingViewData> {
        return flowOf(viewData)
    }
}
