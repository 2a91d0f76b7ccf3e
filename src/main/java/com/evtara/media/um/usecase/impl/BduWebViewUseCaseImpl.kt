package com.evtara.media.um.usecase.impl

import android.net.Uri
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class BduWebViewUseCaseImpl(
    private val tokenRepository: TokenRepository,
) : BduWebViewUseCase {
    /**
     * The provider's sign-in ends on the success url, which carries the magic-link token that the
     * token API exchanges (under the name it sends it).
     */
    override fun login(successUrl: String, persistToken: Boolean): Publisher<DataState<Token.Value, Throwable>> {
        val magicLinkToken = Uri.parse(successUrl).getQueryParameter(MAGIC_LINK_TOKEN)
            ?: return just(DataState.error(IllegalArgumentException("no $MAGIC_LINK_TOKEN in the success url")))
        return tokenRepository.fetchToken(magicLinkToken, persistToken)
    }

    private companion object {
        const val MAGIC_LINK_TOKEN = "magic_link_token"
    }
}
