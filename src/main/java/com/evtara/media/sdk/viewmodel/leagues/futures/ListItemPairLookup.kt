/*
 * Gets the pair at an index, or EMPTY_PICKER_ITEM when out of range.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

internal class ListItemPairLookup {
    suspend fun List<Pair<*, *>>.lookupPair(index: Int): Pair<*, *> =
        getOrNull(index) ?: BettingFuturesViewModelImpl.EMPTY_PICKER_ITEM
}
