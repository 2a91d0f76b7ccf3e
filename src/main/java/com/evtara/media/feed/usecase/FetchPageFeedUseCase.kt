/*
 * Declares the contract for streaming a page's feed, filtered to named sections and tied to an
 * optional ad unit, and for refreshing it.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.feed.usecase.model.PageFeed

import kotlinx.coroutines.flow.Flow

interface FetchPageFeedUseCase {
    fun fetchPageFeed(uri: String, sectionNames: List<String>, adUnit: String?): Flow<PageFeed>

    suspend fun refresh(uri: String, sectionNames: List<String>)
}
