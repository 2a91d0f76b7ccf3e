/*
 * A no-argument function whose invocation refreshes the view model's futures.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

internal class RetryActionFunction(private val receiver: BettingFuturesViewModelImpl) :
    () -> Unit {

    fun retry() = receiver.refreshFutures()

    override fun invoke() {
        retry()
    }
}
