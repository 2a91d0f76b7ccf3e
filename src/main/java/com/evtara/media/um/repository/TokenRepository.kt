/*
 * Declares token management: reading the current token at once or as a stream, persisting and
 * clearing it, and getting new token values by credentials, magic link, refresh, subscription id
 * or store purchase data. Fetch and refresh calls return Publishers of DataState, so callers
 * observe either a value or a Throwable.
 */
package com.evtara.media.um.repository

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface TokenRepository {

    /**
     * Nullable, so callers must handle having no token.
     */
    public val currentToken: Token?

    public val token: Publisher<Token>

    public fun persistToken(token: Token.Value)

    public fun clearData()

    public fun refreshToken(token: Token.Value? = null): Publisher<DataState<Token.Value, Throwable>>

    /**
     * Maps a user token value through the block to a Publisher and returns a Publisher of the same
     * element type.
     */
    public fun <T> requireUserToken(block: (Token.Value) -> Publisher<T>): Publisher<T>

    /**
     * persistToken defaults to true, so callers must pass false to opt out.
     */
    public fun fetchToken(username: String, password: String, persistToken: Boolean = true): Publisher<DataState<Token.Value, Throwable>>

    public fun fetchToken(magicLinkToken: String, persistToken: Boolean = true): Publisher<DataState<Token.Value, Throwable>>

    public fun forceRefreshToken(refreshToken: String, profileId: String? = null): Publisher<DataState<Token.Value, Throwable>>

    public fun refreshTokenWithSubId(subId: String): Publisher<DataState<Token.Value, Throwable>>

    // IAP
    public fun fetchTokenForGooglePurchase(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String
    ): Publisher<DataState<Token.Value, Throwable>>

    public fun fetchTokenForApplePurchase(receiptData: String): Publisher<DataState<Token.Value, Throwable>>
}
