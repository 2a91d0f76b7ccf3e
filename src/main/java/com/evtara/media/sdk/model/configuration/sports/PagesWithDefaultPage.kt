/*
 * Holds a list of pages, the list index of the default one and an optional event id; titles are
 * recomputed on every read.
 */
package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class PagesWithDefaultPage(
    val pages: List<Page>,
    val defaultPageListIndex: Int,
    val eventId: String? = null
) {
    val pageTitles: List<String> get() = pages.map { it.title }

    companion object {
        /**
         * -1 never matches a valid index into pages.
         */
        const val NO_DEFAULT_PAGE_INDEX = -1
    }
}
