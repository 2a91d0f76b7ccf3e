/*
 * Holds a sport identifier together with its pages, a map from event status to a default page
 * string (empty unless given) and an event template, GENERIC unless given.
 */
package ca.talveno.mobile.android.navigation

import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.viewmodel.eventdetails.EventTemplates

data class DetailedSportIdentifier(
    val sportIdentifier: SportIdentifier,
    val pages: List<Page>,
    val defaultPageForStatus: Map<@JvmSuppressWildcards EventStatus, @JvmSuppressWildcards String> = emptyMap(),
    val templateId: EventTemplates = EventTemplates.GENERIC
)
