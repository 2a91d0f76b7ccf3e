/*
 * Declares inserting ad entries into a paged linear feed at positions set by an ad placement. The
 * span multiplies the placement's positions.
 */
package com.evtara.media.feed.usecase

import androidx.paging.PagingData

import com.evtara.media.feed.model.FeedAdPlacement
import com.evtara.media.feed.usecase.model.LinearFeedComponent

interface LinearFeedAdInsertionUseCase {
    fun insertAds(
        pagingData: PagingData<LinearFeedComponent>,
        adUnit: String,
        adPlacement: FeedAdPlacement,
        span: Int,
    ): PagingData<LinearFeedComponent>
}
