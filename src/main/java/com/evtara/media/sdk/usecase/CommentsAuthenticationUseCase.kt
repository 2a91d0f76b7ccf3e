package com.evtara.media.sdk.usecase

import org.reactivestreams.Publisher

/**
 * The comments service's session: its login state and the tokens the comments web view logs in with.
 */
interface CommentsAuthenticationUseCase {
    fun isLoggedIn(): Boolean
    fun commentsAuthenticated(): Publisher<Boolean>
    val refreshToken: String?
    val accessToken: String?
    val sessionId: String?
    fun updateJWT(isLoggedIn: Boolean, accessToken: String?, refreshToken: String?, sessionId: String?)
    fun logoutComments()
}
