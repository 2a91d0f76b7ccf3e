/*
 * Pairs the single video item held in a data state with the given token.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData

val videoTokenPairing: suspend (DataState<CapiVideoItem, Throwable>, Token) -> DataState<Pair<CapiVideoItem, Token>, Throwable> = { dataState, token ->
    dataState.mapData {
        // The video comes first and the token second in the pair.
        it to token
    }
}
