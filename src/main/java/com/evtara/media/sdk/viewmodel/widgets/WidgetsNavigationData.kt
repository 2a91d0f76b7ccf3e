/*
 * Carries a list of widgets together with the sport, league and event they belong to as one
 * serializable value.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.Sport
import kotlinx.serialization.Serializable

/**
 * When decoding, fields with a null default may be absent, but the first four must be present.
 */
@Serializable
data class WidgetsNavigationData(
    val widgets: List<Widget>,
    val sportType: Sport,
    val leagueDatacrunchId: String,
    val eventId: String,
    val sectionAdTag: String? = null,
    val pageAdTag: String? = null,
    val playerId: Int? = null,
    val competitorId: Int? = null,
    val customTitle: String? = null
)
