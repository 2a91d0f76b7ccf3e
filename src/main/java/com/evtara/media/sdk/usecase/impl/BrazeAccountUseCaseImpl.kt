/*
 * Exposes the signed-in account id as a Flow by mapping the token stream. Tokens that are not
 * Token.Value, or that have no account id, are filtered out, and repeats of the same id in a row
 * are suppressed.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.usecase.BrazeAccountUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class BrazeAccountUseCaseImpl(
    private val tokenUseCase: TokenUseCase,
) : BrazeAccountUseCase {
    /**
     * A new Flow is built on each access. Each one emits an id only when it differs from the one
     * before, so a token refresh that keeps the same account emits nothing.
     */
    override val accountId: Flow<String>
        get() = tokenUseCase.token()
            .map {
                (it as? Token.Value)?.accessTokenInfo?.accountId
            }.filterNotNull { it }
            .distinctUntilChanged()
            .asFlow()
}
