/*
 * Describes a sport page as either a title with league buttons, or an empty state showing a
 * message and an image resource.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.pilot.components.PilotButton

sealed interface MorePageSportContent {
    data class Data(
        val title: String,
        val leagues: List<PilotButton<MorePageSportLeagueContent>>
    ) : MorePageSportContent

    data class Empty(
        val message: String,
        val icon: ZenvaZoImageResources
    ) : MorePageSportContent
}
