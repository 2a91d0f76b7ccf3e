/*
 * Holds a page list together with a map that gives each event status a default-page string.
 */
package com.evtara.media.sdk.viewmodel.eventdetails

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.nextgensports.EventStatus

data class PagesWithDefaultPageForStatus (
    val pages: List<Page>,
    val defaultPageForStatus: Map<EventStatus, String>
)
