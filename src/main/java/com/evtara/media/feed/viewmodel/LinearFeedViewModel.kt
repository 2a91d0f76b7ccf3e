/*
 * Sets the contract for a paged linear feed view model. Subclasses turn a span into paging data of
 * feed components, swap the data source, and build error and loading content, while the navigation
 * delegate is kept in a weakAtomicReference. The companion bundles the construction inputs as Koin
 * parameters.
 */
package com.evtara.media.feed.viewmodel

import androidx.paging.PagingData
import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.dralanor.pilot.viewmodel.PilotViewModel
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

public abstract class LinearFeedViewModel : PilotViewModel() {
    public open var navigationDelegate: LinearFeedViewNavigationDelegate? by weakAtomicReference()

    public abstract fun pagingData(span: Int): Flow<PagingData<LinearFeedComponentContent>>

    public abstract fun updateDataSource(dataSource: ArcxpDataSource)

    /**
     * The caller's retry callback is passed in with the error so the returned content can start
     * loading again.
     */
    public abstract fun getErrorContent(error: Throwable, retry: () -> Unit): FeedErrorContent

    public abstract fun getLoadingComponents(): List<LinearFeedComponentContent>

    public override fun onCleared() {
        super.onCleared()
    }

    public companion object {
        public fun parameters(
            navigationData: LinearFeedViewNavigationData,
            feedErrorFactory: FeedErrorContentFactory
        ): ParametersHolder = parametersOf(navigationData, feedErrorFactory)
    }
}
