/*
 * Chooses the app's first screen from the navigation data and whether the token repository
 * currently holds a token value.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.zenvazo.grandpool.viewmodel.root.GPRootNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPRootUseCaseImpl(
    private val tokenRepository: GPTokenRepository
) : GPRootUseCase {

    override fun getStartingRoute(navigationData: GPRootNavigationData): GPRootNavigationRouteName =
        when {
            // The splash screen is shown only when it is not skipped and no deep link is present;
            // for example, skipSplash false with a deep link falls through to the token check.
            !navigationData.skipSplash && navigationData.deepLink == null -> GPRootNavigationRouteName.SPLASH_SCREEN
            // A stored token value goes straight to the pool hub; any other token state goes to
            // the welcome screen.
            tokenRepository.currentToken is GPToken.Value -> GPRootNavigationRouteName.POOL_HUB
            else -> GPRootNavigationRouteName.WELCOME_SCREEN
        }
}
