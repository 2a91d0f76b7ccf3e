/*
 * Adapts the host's user-management authentication and environment repository to the GrandPool
 * GPBootstrap contract. Subclasses supply the remaining members. This base builds the token
 * repository from a mapped token stream with a logout callback, picks the GrandPool environment
 * once at construction, and supplies a tagged logger.
 */
package com.evtara.media.sdk.bootstrap

import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.logger.KermitKoinLogger
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.di.GPBootstrap
import com.zenvazo.grandpool.environment.GPEnvironment
import com.zenvazo.grandpool.environment.GPEnvironmentProduction
import com.zenvazo.grandpool.environment.GPEnvironmentStaging
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.pushnotification.GPPushNotificationManager
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.repository.GPTokenRepositoryImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.logger.Logger

abstract class BaseGPBootstrap(
    override val i18N: I18N,
    authenticationUseCase: UmAuthenticationUseCase,
    environmentRepository: EnvironmentRepository,
    override val analyticsTracker: GPAnalyticsTracker,
    override val pushNotificationManager: GPPushNotificationManager
) : GPBootstrap {
    /**
     * Token updates come from tokenFlow; the lambda handed to the repository logs the user out
     * through the same use case.
     */
    override val tokenRepository: GPTokenRepository =
        GPTokenRepositoryImpl(tokenFlow(authenticationUseCase)) { logoutUser(authenticationUseCase) }

    /**
     * Read once when the object is built: only PRODUCTION maps to the production environment and
     * every other id maps to staging, both with the same configuration URL.
     */
    override val environment: GPEnvironment = when (environmentRepository.currentEnvironment.environmentId) {
        EnvironmentId.PRODUCTION -> GPEnvironmentProduction(
            environmentRepository.currentEnvironment.grandPoolConfigurationUrl
        )

        else -> GPEnvironmentStaging(
            environmentRepository.currentEnvironment.grandPoolConfigurationUrl
        )
    }

    /**
     * Kermit logger tagged "GrandPool", wrapped so that Koin logs through it.
     */
    override val logger: Logger = KermitKoinLogger(co.touchlab.kermit.Logger.withTag("GrandPool"))

    /**
     * Maps each emission of the token publisher and then converts the result to a Flow. NotSet
     * stays NotSet. A value keeps the access token and account id, sets isBDU from the token info,
     * and carries the username only for DTC users, null otherwise.
     */
    private fun tokenFlow(authenticationUseCase: UmAuthenticationUseCase): Flow<GPToken> {
        return authenticationUseCase.token
            .map {
                when (it) {
                    Token.NotSet -> GPToken.NotSet

                    is Token.Value -> GPToken.Value(
                        accessToken = it.accessToken,
                        accountId = it.accessTokenInfo.accountId,
                        isBDU = it.accessTokenInfo.isBduUser(),
                        mediaUsername = if (it.accessTokenInfo.isDtcUser()) it.accessTokenInfo.username else null
                    )
                }
            }
            .asFlow()
    }

    private fun logoutUser(uauc: UmAuthenticationUseCase) {
        uauc.logout()
    }
}
