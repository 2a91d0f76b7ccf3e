/*
 * Picks the first in-app-purchase screen from the current token stream and a caller flag. A new
 * step is emitted on every token emission, so the screen follows later sign-in or sign-out.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.IAPInitialStep
import com.evtara.media.um.usecase.IAPInitialStepUseCase
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class IAPInitialStepUseCaseImpl(
    private val tokenUseCase: TokenUseCase,
) : IAPInitialStepUseCase {
    override fun getInitialStep(persistToken: Boolean): Publisher<IAPInitialStep> =
        tokenUseCase.token().map {
            // When persistToken is false the token is ignored and every emission maps to
            // CREATE_ACCOUNT. Otherwise NotSet leads to PLAN_LIST and a present token leads to
            // PLAN_SELECTION.
            if (persistToken) {
                when (it) {
                    is Token.NotSet -> IAPInitialStep.PLAN_LIST
                    is Token.Value -> IAPInitialStep.PLAN_SELECTION
                }
            } else {
                IAPInitialStep.CREATE_ACCOUNT
            }
        }
}
