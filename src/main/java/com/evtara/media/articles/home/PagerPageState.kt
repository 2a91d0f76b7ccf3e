package com.evtara.media.articles.home

import androidx.compose.runtime.Stable

/**
 * Indicates if the page is the current active page of the pager.
 *
 * @param isActivePage True if the page is the current active page of the pager, false otherwise.
 */
@Stable
class PagerPageState(
    val isActivePage: Boolean
) {
    companion object {
        /** The state of content shown outside any pager: it is the one page there, so it is active. */
        fun default(): PagerPageState = PagerPageState(isActivePage = true)
    }
}
