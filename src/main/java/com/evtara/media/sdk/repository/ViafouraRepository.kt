/*
 * Declares article comment summaries and login state, which is observed through isLoggedIn or read
 * once through isCurrentlyLoggedIn. persistJWT writes the access token, refresh token and session
 * id in one call.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.viafoura.ViafouraCommentsSummary
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface ViafouraRepository {
    fun getCommentsSummary(articleId: String): Publisher<DataState<ViafouraCommentsSummary, Throwable>>
    fun isLoggedIn(): Publisher<Boolean>
    fun isCurrentlyLoggedIn(): Boolean
    val accessToken: String?
    val refreshToken: String?
    val sessionId: String?
    fun persistJWT(accessToken: String, refreshToken: String, sessionId: String)
    fun logout()
}
