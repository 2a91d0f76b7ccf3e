/*
 * Pairs the item list held in a data state with the given token.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData

val listTokenPairing: suspend (DataState<List<FeedCollectionItem>, Throwable>, Token) -> DataState<Pair<List<FeedCollectionItem>, Token>, Throwable> = { dataState, token ->
    dataState.mapData {
        // The list comes first and the token second in each pair.
        it to token
    }
}
