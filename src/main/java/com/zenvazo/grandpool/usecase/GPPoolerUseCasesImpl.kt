package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.api.GPApiException
import com.zenvazo.grandpool.model.GPAgeGroup
import com.zenvazo.grandpool.model.GPPoolerRegistration
import com.zenvazo.grandpool.model.GPPoolerRosterUpdate
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.repository.GPDraftRepository
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.usecase.error.UserNotAuthenticatedException
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.time.Duration

/**
 * Registers the signed-in user as a pooler.
 */
class GPCreatePoolerUseCaseImpl(
    private val poolerRepository: GPPoolerRepository,
    private val tokenRepository: GPTokenRepository,
) : GPCreatePoolerUseCase {
    override suspend fun createPooler(
        emailNewsletter: Boolean,
        ageGroup: GPAgeGroup,
        phone: String,
        firstName: String,
        lastName: String,
        email: String?,
    ): DataState<Pooler, Throwable> {
        val token = tokenRepository.token.first() as? GPToken.Value
            ?: return DataState.error(UserNotAuthenticatedException())
        return poolerRepository.createPooler(
            GPPoolerRegistration(token.accountId, firstName, lastName, phone, ageGroup, emailNewsletter, email)
        ).also { if (it is DataState.Data) poolerRepository.clearPoolerCache(token.accountId) }
    }
}

/**
 * Trades the performer the pooler holds in a category for another.
 */
class GPSubmitTradeUseCaseImpl(
    private val draftRepository: GPDraftRepository,
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
) : GPSubmitTradeUseCase {
    override suspend fun submitTrade(categoryId: Int, performerId: Int): DataState<GPPoolerRosterUpdate, Throwable> =
        tokenPoolerUseCase.withTokenPooler { pooler ->
            val roster = pooler.roster.filter { it.categoryId != categoryId } +
                Pooler.PerformerByCategory(categoryId, performerId)
            draftRepository.setRoster(GPPoolerRosterUpdate(pooler.id, roster)).also {
                if (it is DataState.Data) tokenPoolerUseCase.clearPoolerCache()
            }
        }
}

/**
 * Where the pool hub sends the user: the welcome screen when signed out, the pooler's creation
 * when the server has no pooler for him (404), the draft method when his roster is empty (a new
 * pooler's: the draft's submission fills it), else nowhere (null: he stays).
 */
class GPPoolHubUseCaseImpl(
    private val poolerRepository: GPPoolerRepository,
    private val tokenRepository: GPTokenRepository,
) : GPPoolHubUseCase {
    override suspend fun getRoute(): GPRootNavigationRouteName? {
        val token = tokenRepository.token.first() as? GPToken.Value ?: return GPRootNavigationRouteName.WELCOME_SCREEN
        val pooler = poolerRepository.fetchPoolerByUserId(token.accountId).first { it !is DataState.Pending }
        val error = (pooler as? DataState.Error)?.error as? GPApiException
        if ((pooler as? DataState.Data)?.value?.roster?.isEmpty() == true) return GPRootNavigationRouteName.DRAFT_METHOD
        return if (error?.error?.errorCode == NOT_FOUND) GPRootNavigationRouteName.CREATE_POOLER else null
    }

    companion object {
        private const val NOT_FOUND = 404
    }
}

/**
 * Leaves the splash screen after duration, for where the pool hub sends the user, else the hub.
 */
internal class GPSplashScreenUseCaseImpl(private val poolHubUseCase: GPPoolHubUseCase) : GPSplashScreenUseCase {
    override suspend fun getNextRoute(duration: Duration): GPRootNavigationRouteName {
        delay(duration)
        return poolHubUseCase.getRoute() ?: GPRootNavigationRouteName.POOL_HUB
    }
}
