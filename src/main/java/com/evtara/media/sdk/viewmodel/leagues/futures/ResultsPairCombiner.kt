/*
 * Pairs a futures results receiver with the given pair, results first.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.usecase.BettingFuturesResults

internal class ResultsPairCombiner {
    suspend fun BettingFuturesResults.invoke(
        results: Pair<*, *>,
    ): Pair<BettingFuturesResults, Pair<*, *>> = this to results
}
