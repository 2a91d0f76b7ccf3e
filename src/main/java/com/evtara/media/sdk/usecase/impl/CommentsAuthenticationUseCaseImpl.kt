/*
 * Exposes the comments login state and the refresh token, access token and session id by reading
 * them from ViafouraRepository. It also keeps the stored JWT in step with the caller: tokens are
 * persisted only for a complete logged-in session, and any other update logs out.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.repository.ViafouraRepository
import com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class CommentsAuthenticationUseCaseImpl(
    private val viafouraRepository: ViafouraRepository
) : CommentsAuthenticationUseCase {
    override fun isLoggedIn() = viafouraRepository.isCurrentlyLoggedIn()

    /**
     * This returns the repository's publisher of login state, while isLoggedIn answers from
     * isCurrentlyLoggedIn.
     */
    override fun commentsAuthenticated(): Publisher<Boolean> =
        viafouraRepository.isLoggedIn()

    override val refreshToken: String?
        get() = viafouraRepository.refreshToken

    override val accessToken: String?
        get() = viafouraRepository.accessToken

    override val sessionId: String?
        get() = viafouraRepository.sessionId

    override fun updateJWT(
        isLoggedIn: Boolean,
        accessToken: String?,
        refreshToken: String?,
        sessionId: String?
    ) {
        // Any single missing value, such as a null sessionId, clears the session through logout
        // even when isLoggedIn is true.
        if (isLoggedIn && accessToken != null && refreshToken != null && sessionId != null) {
            viafouraRepository.persistJWT(accessToken, refreshToken, sessionId)
        } else {
            viafouraRepository.logout()
        }
    }

    override fun logoutComments() {
        viafouraRepository.logout()
    }

}
