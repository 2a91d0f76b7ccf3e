/*
 * Pairs an item response with a token inside a DataState, turning state data into a
 * response-and-token pair through mapData.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData

private object TokenResponseMapper {

    private fun pairTokenWithResponse(token: Token, response: ArcxpItemResponse): Pair<ArcxpItemResponse, Token> {
        return response to token
    }

    /**
     * Only the data held by the state is transformed, with the response first and the token
     * second.
     */
    suspend operator fun invoke(state: DataState<ArcxpItemResponse, Throwable>, token: Token): DataState<Pair<ArcxpItemResponse, Token>, Throwable> {
        return state.mapData { data -> pairTokenWithResponse(token, data) }
    }
}
