/*
 * Turns the token flow into a root navigation route and the configuration flow into welcome-screen
 * view data, each mapped on GPDispatchers.default via flowOn, so collectors get a new value
 * whenever the source emits.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.GPWelcomeScreenConfiguration
import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.usecase.viewdata.GPWelcomeScreenViewData
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
@Suppress("TooManyFunctions")
@Instrumented
internal class GPWelcomeScreenUseCaseImpl(
    private val configurationUseCase: GPConfigurationUseCase,
) : GPWelcomeScreenUseCase {

    /**
     * Only a GPToken.Value leads to POOL_HUB; null or any other token type gives WELCOME_SCREEN.
     */
    override fun getRoute(token: Flow<GPToken?>): Flow<GPRootNavigationRouteName> =
        token.map { token ->
            when (token) {
                is GPToken.Value -> GPRootNavigationRouteName.POOL_HUB
                else -> GPRootNavigationRouteName.WELCOME_SCREEN
            }
        }.flowOn(GPDispatchers.default)

    /**
     * Only the welcomeScreen section of each emitted configuration is used.
     */
    override fun getWelcomeScreenViewData(): Flow<GPWelcomeScreenViewData> =
        configurationUseCase.configuration.map { configuration ->
            configuration.welcomeScreen.toViewData()
        }.flowOn(GPDispatchers.default)

    /**
     * Prize ids are list positions, so the third promoted item gets "2"; ids stay unique within
     * one emission but shift if the order changes. Without rules, both terms fields are null.
     */
    private fun GPWelcomeScreenConfiguration.toViewData() =
        GPWelcomeScreenViewData(
            backgroundImage = backgroundImageUrl,
            landscapeBackgroundImage = backgroundImageUrlLandscape,
            title = title,
            termsTitle = rules?.title,
            termsUrl = rules?.url,
            prizes = promotedItems.mapIndexed { index, item ->
                GPWelcomeScreenViewData.GPWelcomeScreenPrizeViewData(
                    id = index.toString(),
                    prizeImageUrl = item.iconUrl,
                    caption = item.description,
                )
            },
        )
}
