package com.evtara.media.articles.ui.components

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pauses everything in the scope when the pager moves to another page. The first page reported
 * is where the pager stands, not a change, so it pauses nothing.
 */
internal class PagerPageCollector(
    private val scope: PauseableScope,
) : FlowCollector<Int> {
    private var currentPage: Int? = null

    override suspend fun emit(value: Int) {
        val previousPage = currentPage
        currentPage = value
        if (previousPage != null && previousPage != value) {
            scope.pauseAll()
        }
    }
}
