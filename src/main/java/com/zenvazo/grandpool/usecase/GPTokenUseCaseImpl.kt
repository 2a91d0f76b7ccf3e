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

    // Captured once when the use case is created.
    private val currentToken: GPToken = tokenRepository.currentToken

    /**
     * Returns the snapshot taken at construction, not the live value; since the class is a single
     * instance, read tokenRepository.token to see later changes.
     */
    override val token get() = currentToken

    override val isEmailEmpty: Flow<Boolean> = tokenRepository.token.map { token ->
        val value = token as? GPToken.Value
        // Also true when the token is not a GPToken.Value.
        value?.email.isNullOrEmpty()
    }
}
