/*
 * Stands in for the account welcome use case with fixed, network-free content. Both methods ignore
 * their arguments: actions come back as an empty flow, and screen data comes back as one emission
 * of hard-coded text and images.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCase
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewActions
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelListener
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

public class AccountWelcomeUseCasePreview : AccountWelcomeUseCase {
    public override fun getWelcomeScreenActions(
        missingEntitlements: List<String>,
        forceAccountLinking: Boolean,
        listener: AccountWelcomeViewModelListener,
    ): Flow<DataState<AccountWelcomeViewActions, Throwable>> {
        // flowOf() with no values completes at once without emitting, so collectors never receive
        // actions and the listener is never called.
        return flowOf()
    }

    public override fun getWelcomeScreenData(
        missingEntitlements: List<String>,
        forceAccountLinking: Boolean,
    ): Flow<AccountWelcomeViewData> {
        // Emits exactly one value and then completes, whatever missingEntitlements or
        // forceAccountLinking hold. The constructor arguments are positional, so their order must
        // track the AccountWelcomeViewData parameter order.
        return flowOf(
            AccountWelcomeViewData(
                "",
                "",
                ZenvaZoImageResources.TSN_PLUS_WITH_TAGLINE_BLACK,
                null,
                "Starting at ",
                "$999.99",
                ZenvaZoImageResources.VIDEO_LOCK_ICON_WHITE,
                "Subscribe to Arena+ to get more content",
                "SUBSCRIBE",
                "Already subscribed?",
                "SIGN IN",
                "RESTORE PURCHASE",
                "https://www.arena.example/plus",
                "WHAT IS ARENA+?"
            )
        )
    }
}
