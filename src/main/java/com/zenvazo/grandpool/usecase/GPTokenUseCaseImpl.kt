package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class GPTokenUseCaseImpl(
    private val tokenRepository: GPTokenRepository,
) : GPTokenUseCase {

    // Read from the repository on each access.
    private val currentToken: GPToken get() = tokenRepository.currentToken

    /**
     * Returns the repository's current value at the time of the call; observe tokenRepository.token
     * to be notified of later changes.
     */
    override val token get() = currentToken

    override val isEmailEmpty: Flow<Boolean> = tokenRepository.token.map { token ->
        val value = token as? GPToken.Value
        // Also true when the token is not a GPToken.Value.
        value?.email.isNullOrEmpty()
    }
}
