/*
 * Declares how the article news widget gets its data from a news feed configuration: an optional
 * preview, a single fetch, a stream of updates and a placeholder. Only the placeholder is not
 * suspending, so it can be built without a coroutine.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.widgets.usecase.viewdata.NWArticleNewsViewData
import kotlinx.coroutines.flow.Flow

interface NWArticleNewsUseCase {
    suspend fun getPreview(configuration: NWNewsFeedConfiguration): NWArticleNewsViewData.Content?

    suspend fun fetchViewData(configuration: NWNewsFeedConfiguration): NWArticleNewsViewData?

    suspend fun fetchViewDataFlow(configuration: NWNewsFeedConfiguration): Flow<NWArticleNewsViewData>

    fun getPlaceholder(configuration: NWNewsFeedConfiguration): NWArticleNewsViewData.Content
}
