package com.evtara.media.sdk.viewmodel.refresh

import com.evtara.media.sdk.streams.IRetryablePublisher
import com.dralanor.trikot.datasources.DataState

/**
 * RefreshableViewModel that holds DataState<T, Throwable> data and can be refreshed.
 */
public interface RefreshableDataViewModel<T> : RefreshableViewModel {
    public val data: IRetryablePublisher<DataState<T, Throwable>>

    /**
     * A refresh is a retry of data; that publisher decides what a retry does.
     */
    override fun refresh() {
        data.retry()
    }
}
